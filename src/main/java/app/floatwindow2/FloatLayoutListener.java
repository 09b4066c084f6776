package app.floatwindow2;

import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.lzf.easyfloat.widget.ParentFrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handle the listener of window change events
 */
public final class FloatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Floating window holder
     */
    public final FloatViewHolder owner;

    /**
     * Parent container
     */
    public final ParentFrameLayout parentLayout;

    public FloatLayoutListener(final FloatViewHolder owner, final ParentFrameLayout parentLayout) {
        super();
        this.owner = owner;
        this.parentLayout = parentLayout;
    }


    @Override
    public final void onGlobalLayout() {
        // Monitor the change in the width and height of the floating window to update
        FloatViewHolder floatViewHolder = owner;
        ParentFrameLayout parentFrameLayout = parentLayout;
        Intrinsics.checkNotNullParameter(floatViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(parentFrameLayout, "$this_apply");
        // A width or height of -1 means no size is recorded yet. The recorded size is set before
        // this method returns.
        boolean sizeUnknown = floatViewHolder.lastWidth == -1 || floatViewHolder.lastHeight == -1;
        boolean sizeMatch2 = floatViewHolder.lastWidth == parentFrameLayout.getMeasuredWidth()
                && floatViewHolder.lastHeight == parentFrameLayout.getMeasuredHeight();
        if (sizeUnknown || sizeMatch2) {
            // The initial width or height is -1 or the size does not change: only record the size.
            floatViewHolder.lastWidth = parentFrameLayout.getMeasuredWidth();
            floatViewHolder.lastHeight = parentFrameLayout.getMeasuredHeight();
            return;
        }

        int diffX = parentFrameLayout.getMeasuredWidth() - floatViewHolder.lastWidth;
        int diffY = parentFrameLayout.getMeasuredHeight() - floatViewHolder.lastHeight;

        // Process according to the Gravity setting when the floating window size changes.
        if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.START) != Gravity.START) {
            if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.END) == Gravity.END) {
                WindowManager.LayoutParams layoutParams = floatViewHolder.getLayoutParams();
                // With x counted from the left, moving it by the growth keeps the right edge in
                // place. Example: width 200 to 300 gives diffX 100, so x drops by 100.
                layoutParams.x -= diffX;
            } else if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.CENTER_HORIZONTAL) == Gravity.CENTER_HORIZONTAL
                    || (floatViewHolder.config.getLayoutChangedGravity() & Gravity.CENTER) == Gravity.CENTER) {
                WindowManager.LayoutParams layoutParams2 = floatViewHolder.getLayoutParams();
                // Moves by the change in half-width so the center stays put. Example: width 200 to
                // 300 gives x += 100 - 150, that is -50. Halves use integer division.
                layoutParams2.x += (floatViewHolder.lastWidth / 2 - parentFrameLayout.getMeasuredWidth() / 2);
            }
        }

        // Adjust the Y coordinate
        if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.TOP) != Gravity.TOP) {
            // TOP is tested before BOTTOM and center in the same way. BOTTOM shares the
            // CENTER_VERTICAL bit, so it must be checked before the center case.
            if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.BOTTOM) == Gravity.BOTTOM) {
                WindowManager.LayoutParams layoutParams3 = floatViewHolder.getLayoutParams();
                layoutParams3.y -= diffY;
            } else if ((floatViewHolder.config.getLayoutChangedGravity() & Gravity.CENTER_VERTICAL) == Gravity.CENTER_VERTICAL
                    || (floatViewHolder.config.getLayoutChangedGravity() & Gravity.CENTER) == Gravity.CENTER) {
                WindowManager.LayoutParams layoutParams4 = floatViewHolder.getLayoutParams();
                layoutParams4.y += (floatViewHolder.lastHeight / 2 - parentFrameLayout.getMeasuredHeight() / 2);
            }
        }

        // Remember the new width and height.
        floatViewHolder.lastWidth = parentFrameLayout.getMeasuredWidth();
        // Stored before the window update, so the next layout pass compares against the new size.
        floatViewHolder.lastHeight = parentFrameLayout.getMeasuredHeight();

        // Update the floating window
        WindowManager windowManager = floatViewHolder.getWindowManager();
        ParentFrameLayout parentFrameLayout2 = floatViewHolder.parentLayout;
        windowManager.updateViewLayout(parentFrameLayout2, floatViewHolder.getLayoutParams());
    }
}
