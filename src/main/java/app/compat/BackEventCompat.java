/*
 * Copies the four values of a platform back-gesture event into final fields, reading each one
 * through PlatformCompat, so the values stay fixed after construction whatever later happens to
 * the event.
 */
package app.compat;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public final class BackEventCompat
{
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent)
    {
        // Rejects null before any getter runs; each PlatformCompat getter checks again.
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        float touchX = PlatformCompat.getTouchX(backEvent);
        float touchY = PlatformCompat.getTouchY(backEvent);
        float progress = PlatformCompat.getProgress(backEvent);
        int swipeEdge = PlatformCompat.getSwipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString()
    {
        // Prints all four fields, for example touchX=10.0, touchY=20.0, progress=0.5, swipeEdge=0.
        return "BackEventCompat{touchX=" + touchX + ", touchY=" + touchY + ", progress=" + progress + ", swipeEdge=" + swipeEdge + "}";
    }
}
