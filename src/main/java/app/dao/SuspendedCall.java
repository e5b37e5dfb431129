package app.dao;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import task.CoroutineOwner;

/**
 * Continuation frame that carries the result and state label of a suspended call on the owner.
 */
public final class SuspendedCall extends ContinuationImpl {
    public Object result;
    public int label;
    public final CoroutineOwner owner;

    public SuspendedCall(CoroutineOwner owner, Continuation callback) {
        super(callback);
        this.owner = owner;
    }

    // Stores the resumed value, flags the frame as resumed and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the frame as resumed, while the lower bits keep the resume
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
