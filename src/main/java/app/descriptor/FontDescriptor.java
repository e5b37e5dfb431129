/*
 * Four public FontDescriptor constants under GenericDescriptor, all created with code 21; the
 * constructor stays public.
 */
package app.descriptor;

public final class FontDescriptor extends GenericDescriptor {
    public static final FontDescriptor FIRST = new FontDescriptor(21);
    public static final FontDescriptor SECOND = new FontDescriptor(21);
    public static final FontDescriptor THIRD = new FontDescriptor(21);
    public static final FontDescriptor FOURTH = new FontDescriptor(21);

    public FontDescriptor(int code) {
        super(code);
    }
}
