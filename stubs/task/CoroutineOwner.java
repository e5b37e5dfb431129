// Stand-in for a renamed library class whose suspending execute keeps its state in an
// app.dao.SuspendedCall frame. This execute suspends once, and completes with the value that its
// frame is resumed with.
package task;

import app.dao.SuspendedCall;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class CoroutineOwner {
    /**
     * The frame of the execute that is waiting to be resumed, or null.
     */
    public SuspendedCall pending;

    public Object execute(Object argument, Continuation continuation) {
        SuspendedCall frame;
        if (continuation instanceof SuspendedCall && (((SuspendedCall) continuation).label & Integer.MIN_VALUE) != 0) {
            frame = (SuspendedCall) continuation;
            frame.label -= Integer.MIN_VALUE;
        } else {
            frame = new SuspendedCall(this, continuation);
        }
        if (frame.label == 0) {
            frame.label = 1;
            pending = frame;
            return IntrinsicsKt.getCOROUTINE_SUSPENDED();
        }
        pending = null;
        ResultKt.throwOnFailure(frame.result);
        return frame.result;
    }
}
