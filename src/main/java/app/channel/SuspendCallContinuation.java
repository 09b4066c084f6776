/*
 * Continuation frame for a suspending receive. On resume it stores the result, sets the top bit of
 * label as the resumed-call flag, and re-enters CursorColumns.receiveImpl with itself.
 */
package app.channel;

import coroutine.ContinuationImpl;
import kotlin.coroutines.Continuation;
import lambdas.NullaryFunction;
import support.CursorColumns;

public final class SuspendCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public NullaryFunction channel;

    public SuspendCallContinuation(Continuation resumer) {
        super(resumer);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return CursorColumns.receiveImpl(null, null, this);
    }
}
