package com.selrador.android.util;

/**
 * Unchecked wrapper, so reflection failures can propagate without throws clauses while keeping the
 * original cause.
 */
public class ReflectUtils$ReflectException extends RuntimeException {
    public ReflectUtils$ReflectException(Throwable cause) {
        super(cause);
    }
}
