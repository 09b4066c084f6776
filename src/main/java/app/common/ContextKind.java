package app.common;

/** The context part of a CacheKey; CacheKey only compares it. */
public interface ContextKind {
}
