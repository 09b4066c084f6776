package app.activity;

import java.lang.ref.Reference;

/**
 * The activity on top, kept weakly so a finished activity can still be collected; floating
 * windows shown on the current activity take their window token from it.
 */
public final class ActivityTracker {
    public static Reference currentActivity;

    private ActivityTracker() {
    }
}
