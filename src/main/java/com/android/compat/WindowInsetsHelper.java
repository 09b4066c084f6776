package com.android.compat;

import android.content.ContentResolver;
import android.graphics.Insets;
import android.net.Uri;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * Static one-line wrappers around platform insets and ContentResolver calls.
 */
public abstract class WindowInsetsHelper {
    public static WindowInsetsAnimation.Bounds createBounds(final Insets lowerBound, final Insets upperBound) {
        return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
    }

    public static WindowInsetsAnimation createAnimation(final int typeMask, final Interpolator interpolator, final long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noop() {
    }

    public static void deleteUri(final ContentResolver cr, final Uri uri){
        // Two-argument delete with no extras Bundle.
        cr.delete(uri,null);
    }

    public static void setBuilderInsets(final WindowInsets.Builder builder, final int typeMask, final Insets insets){
        builder.setInsets(typeMask, insets);
    }
}
