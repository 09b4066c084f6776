package app.util.functional;

/**
 * An error thrown to indicate that an operation has not been adapted yet.
 */
public final class AdaptationNotImplementedError extends Error {
    public AdaptationNotImplementedError() {
        // The message is fixed, and no constructor accepts a custom message or cause.
        super("An operation is not implemented: \u9700\u8981\u9002\u914d");
    }
}
