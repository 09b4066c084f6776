package app.target;

/** The target (owner) part of a CacheKey; CacheKey only compares it. */
public interface TargetKind {
}
