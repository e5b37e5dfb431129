/*
 * Final Base subclass with one shared INSTANCE built from code 21.
 */
package app.descriptor;

import base.Base;

public final class ScalarDescriptor extends Base {

    public static final ScalarDescriptor INSTANCE = new ScalarDescriptor(21);

    public ScalarDescriptor(int code) {
        super(code);
    }
}
