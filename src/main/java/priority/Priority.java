package priority;

/** How urgently queued work runs; HIGHEST goes ahead of everything queued at NORMAL. */
public enum Priority {
    NORMAL,
    HIGHEST
}
