/*
 * Describes a named type with kind, nullability and inline flag, plus size() indexed members with
 * name, type, annotations and optionality.
 */
package app.descriptor;

import java.util.List;

import base.Base;

public interface AnnotatedType {
    String nameAt(int index);

    int indexOf(String name);

    String getName();

    boolean isNullable();

    List annotationsAt(int index);

    AnnotatedType typeAt(int index);

    List getAnnotations();

    Base getKind();

    boolean isOptionalAt(int index);

    boolean isInline();

    int size();
}
