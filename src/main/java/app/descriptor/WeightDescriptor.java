/*
 * Final Base subclass; INSTANCE is its shared value, built with code 21.
 */
package app.descriptor;

import base.Base;

public final class WeightDescriptor extends Base {

    public static final WeightDescriptor INSTANCE = new WeightDescriptor(21);

    public WeightDescriptor(int code) {
        super(code);
    }
}
