/*
 * Abstract Base subclass forwarding its code; ColorDescriptor extends it.
 */
package app.descriptor;

import base.Base;

public abstract class SizedDescriptor extends Base {

    public SizedDescriptor(int code) {
        super(code);
    }
}
