package app.ipc;

import android.util.Log;

import app.util.functional.Failure;

/**
 * Catch blocks hand their throwable here: it is logged and wrapped in a Failure, so callers can keep
 * it as a result value and test it with ResultKt.exceptionOrNull or instanceof Failure. The
 * throwOnFailure side is for coroutine bodies that are resumed with such a result.
 */
public final class ExceptionLogger {
    private static final String TAG = "ExceptionLogger";

    private ExceptionLogger() {
    }

    public static Object log(Throwable throwable) {
        Log.w(TAG, throwable);
        return new Failure(throwable);
    }

    /** Rethrows the exception a result carries; any other value passes. */
    public static void throwOnFailure(Object result) {
        if (result instanceof Failure) {
            throw sneaky(((Failure) result).exception);
        }
        // Continuations resumed by the Kotlin runtime carry its own failure type.
        kotlin.ResultKt.throwOnFailure(result);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
