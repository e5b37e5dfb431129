/*
 * Abstract Base subclass that only forwards its code to Base.
 */
package app.descriptor;

import base.Base;

public abstract class GenericDescriptor extends Base {

    public GenericDescriptor(int code) {
        super(code);
    }
}
