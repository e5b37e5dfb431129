/*
 * Abstract root implementing AnnotatedType; declares no members itself.
 */
package app.descriptor;

public abstract class BaseDescriptor implements AnnotatedType {}
