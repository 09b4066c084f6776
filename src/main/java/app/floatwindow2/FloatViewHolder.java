package app.floatwindow2;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.widget.ParentFrameLayout;

import app.layout.ActivityScope;
import kotlin.Pair;

/**
 * One floating window: its config, the ParentFrameLayout added to the WindowManager and the
 * layout parameters it was added with. FloatManager keeps one per tag.
 */
public final class FloatViewHolder {
    public final Context context;
    public final FloatConfig config;
    public ParentFrameLayout parentLayout;
    // Size at the last layout pass; -1 until the window has been laid out once.
    public int lastWidth = -1;
    public int lastHeight = -1;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    public FloatViewHolder(Context context, FloatConfig config) {
        this.context = context;
        this.config = config;
    }

    public WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    public WindowManager.LayoutParams getLayoutParams() {
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
        }
        return layoutParams;
    }

    /**
     * Adds the window: the layout (a view or a layout id) goes into a new ParentFrameLayout, which
     * is added to the WindowManager. False when it could not be added, for example without the
     * overlay permission or without an attached activity for an activity-scoped window.
     */
    public boolean createWindow() {
        try {
            WindowManager.LayoutParams params = getLayoutParams();
            if (config.getShowPattern() == ActivityScope.CURRENT_ACTIVITY && context instanceof Activity) {
                // Lives in the activity's window and goes away with it.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
                params.token = ((Activity) context).getWindow().getDecorView().getWindowToken();
            } else {
                params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
            }
            params.format = PixelFormat.RGBA_8888;
            // Not focusable and not modal, so touches outside the window reach the app below.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            if (config.getImmersionStatusBar()) {
                params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            }
            params.width = config.getWidthMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = config.getHeightMatch() ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = config.getGravity() != 0 ? config.getGravity() : Gravity.START | Gravity.TOP;
            Pair offset = config.getOffsetPair();
            if (offset != null && offset.getFirst() instanceof Integer && offset.getSecond() instanceof Integer) {
                params.x = (Integer) offset.getFirst();
                params.y = (Integer) offset.getSecond();
            }

            ParentFrameLayout layout = new ParentFrameLayout(context, config);
            layout.setTag(config.getFloatTag());
            View floatingView = config.getLayoutView();
            if (floatingView != null) {
                layout.addView(floatingView);
            } else {
                floatingView = LayoutInflater.from(context).inflate(config.getLayoutId(), layout, false);
                layout.addView(floatingView);
            }
            parentLayout = layout;
            getWindowManager().addView(layout, params);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new FloatLayoutListener(this, layout));
            if (config.getInvokeView() != null) {
                config.getInvokeView().bindView(floatingView);
            }
            config.setShow(true);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Takes the view out of the WindowManager; a view that is not attached is ignored. */
    public void removeView(View view) {
        try {
            getWindowManager().removeView(view);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows (View.VISIBLE) or hides the window. needShow is kept in the config: a window hidden
     * with needShow false stays hidden when its activity comes back.
     */
    public void updateVisibility(int visibility, boolean needShow) {
        ParentFrameLayout layout = parentLayout;
        if (layout == null || layout.getChildCount() < 1) {
            return;
        }
        config.setNeedShow(needShow);
        layout.setVisibility(visibility);
        config.setShow(visibility == View.VISIBLE);
    }
}
