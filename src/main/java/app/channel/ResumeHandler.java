/*
 * Callback that casts its argument to Throwable, then resumes the held continuation with the unit
 * value and returns that value; the argument does not change the outcome.
 */
package app.channel;

import async.CancellableContinuation;
import app.util.functional.UnitValue;
import lambdas.UnaryFunction;

public final class ResumeHandler implements UnaryFunction {
    public final CancellableContinuation target;
    // cancellation handler
    public ResumeHandler(CancellableContinuation continuation) {
        this.target = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        UnitValue unit = UnitValue.VALUE;
        target.resume(unit);
        return unit;
    }
}
