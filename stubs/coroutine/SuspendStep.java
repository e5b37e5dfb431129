// Replacement for a renamed Kotlin runtime class: Kotlin's ContinuationImpl, with the step that a
// resumed frame runs under the name the app's compiled code gives it.
package coroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class SuspendStep extends ContinuationImpl {
    public SuspendStep(Continuation completion) {
        super(completion);
    }

    public abstract Object resume(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }
}
