/*
 * Lambda-backed continuation that records its parameter count and renders itself readably when it
 * has no completion.
 */
package coroutine;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import runtime.LogPart;

public abstract class LambdaImpl extends ContinuationImpl implements FunctionBase {
    public final int arity;

    public LambdaImpl(int i, Continuation continuation) {
        super(continuation);
        this.arity = i;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    public final String toString() {
        // Once attached to a completion, defers to the continuation's own string form.
        if (this.completion != null) {
            return super.toString();
        }
        LogPart.INSTANCE.getClass();
        String obj = getClass().getGenericInterfaces()[0].toString();
        if (obj.startsWith("kotlin.jvm.functions.")) {
            // Strips the 21-character "kotlin.jvm.functions." prefix, so
            // "kotlin.jvm.functions.Function2<...>" becomes "Function2<...>".
            obj = obj.substring(21);
        }
        Intrinsics.checkNotNullExpressionValue(obj, "renderLambdaToString(...)");
        return obj;
    }
}
