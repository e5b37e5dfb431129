// Kotlin's Unit under its renamed name, for Java code that returns it.
package common;

public final class KotlinUnit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private KotlinUnit() {
    }
}
