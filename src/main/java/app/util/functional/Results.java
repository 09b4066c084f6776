package app.util.functional;

/** Reads result values that are either a plain value or a Failure (see ExceptionLogger). */
public final class Results {
    private Results() {
    }

    /** The failure's exception, or null for any other value; the same reading as ResultKt. */
    public static Throwable exceptionOrNull(Object result) {
        return ResultKt.exceptionOrNull(result);
    }
}
