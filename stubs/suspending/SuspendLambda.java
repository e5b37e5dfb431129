// Replacement for a renamed Kotlin runtime class: Kotlin's SuspendLambda, with create's two
// arguments in the order the app's compiled lambdas declare them (continuation first).
package suspending;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return create(completion, value);
    }
}
