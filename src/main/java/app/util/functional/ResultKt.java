package app.util.functional;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {

    /**
     * Returns the encapsulated exception if the result is a [Failure], or `null` otherwise.
     */
    public static final Throwable exceptionOrNull(Object result) {
        // Any other value, including null, yields null.
        if (result instanceof Failure) {
            return ((Failure) result).exception;
        }
        return null;
    }
}
