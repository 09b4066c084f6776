/*
 * Wraps a non-null Throwable as a failed result. Two failures are equal when their exceptions are
 * equal, and the hash follows the exception's hash.
 */
package app.util.functional;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements Serializable {
    public final Throwable exception;

    public Failure(Throwable exception) {
        super();
        Intrinsics.checkNotNullParameter(exception, "exception");
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        // The exceptions are compared with equals, which for Throwable means identity unless a
        // subclass overrides it, so two separate exceptions with the same message are not equal.
        return other instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure)other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
