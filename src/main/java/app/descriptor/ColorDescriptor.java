/*
 * Nine public ColorDescriptor constants under SizedDescriptor, each created with code 21, so their
 * code alone does not tell them apart.
 */
package app.descriptor;

public final class ColorDescriptor extends SizedDescriptor {
    public static final ColorDescriptor FIRST = new ColorDescriptor(21);
    public static final ColorDescriptor SECOND = new ColorDescriptor(21);
    public static final ColorDescriptor THIRD = new ColorDescriptor(21);
    public static final ColorDescriptor FOURTH = new ColorDescriptor(21);
    public static final ColorDescriptor FIFTH = new ColorDescriptor(21);
    public static final ColorDescriptor SIXTH = new ColorDescriptor(21);
    public static final ColorDescriptor SEVENTH = new ColorDescriptor(21);
    public static final ColorDescriptor EIGHTH = new ColorDescriptor(21);
    public static final ColorDescriptor NINTH = new ColorDescriptor(21);

    /**
     * Public, so further instances with any code can be built beside the constants.
     */
    public ColorDescriptor(int code) {
        super(code);
    }
}
