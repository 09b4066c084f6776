/*
 * Holds per-window data for a floating window. The context and FloatConfig it was built with, a
 * Rect and a two-slot int array are fixed at construction. Mutable fields hold screen size,
 * margins, scale, offsets, position and touch start, and all of them begin at zero.
 * getStatusBarHeight reads the platform "status_bar_height" dimension through the view's
 * application context.
 */
package app.floatwindow2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import com.lzf.easyfloat.data.FloatConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Floating window state
 */
public final class FloatWindowState {

    public final Context context;
    public final FloatConfig config;

    public final Rect windowRect;

    public final int[] locationOnScreen;

    public int screenWidth;
    public int screenHeight;

    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;

    public float scaleX;
    public float scaleY;

    public int offsetLeft;
    public int offsetTop;
    public int offsetRight;
    public int offsetBottom;

    public int positionX;
    public int positionY;

    public int touchStartX;
    public int touchStartY;

    // Obtain the status bar height dynamically
    public static final int getStatusBarHeight(final View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context applicationContext = view.getContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "view.context.applicationContext");
        Resources resources = applicationContext.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource does not exist, and then a height of 0 is
        // returned.
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }

    public FloatWindowState(final Context context, final FloatConfig config) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        this.config = config;
        this.windowRect = new Rect();
        this.locationOnScreen = new int[2];
    }
}
