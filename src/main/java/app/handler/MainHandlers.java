package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import motion.Interpolators;

public abstract class MainHandlers {
    public static final int NO_WHAT = 0;

    static {
        // Reading the interpolator forces its holder class to initialize.
        LinearInterpolator interpolator = Interpolators.LINEAR;
        // This main-looper Handler is not stored anywhere; it is only built when the class
        // initializes.
        new Handler(Looper.getMainLooper(), new NoOpMessageCallback());
    }
}
