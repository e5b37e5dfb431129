// Kotlin's two-argument function type under its renamed name, for Java classes that implement it.
package functions;

public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
