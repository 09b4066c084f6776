/*
 * Holds one LinearInterpolator, created at class load and shared by every caller.
 */
package motion;

import android.view.animation.LinearInterpolator;

/** Shared interpolators, made once. */
public final class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();

    private Interpolators() {
    }
}
