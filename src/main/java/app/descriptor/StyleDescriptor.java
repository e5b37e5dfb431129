/*
 * Final Base subclass exposing a single shared INSTANCE with code 21.
 */
package app.descriptor;

import base.Base;

public final class StyleDescriptor extends Base {

    public static final StyleDescriptor INSTANCE = new StyleDescriptor(21);

    public StyleDescriptor(int code) {
        super(code);
    }
}
