// Stand-in: EasySwipeMenuLayout (a third-party swipe-menu row, repackaged into the app; not served).
package com.selrador.mdm.widget.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content, laid out over the row's width, and whose second
 * child is the menu, laid out to its right: dragging the row left scrolls the menu into view,
 * and a release snaps it fully open or shut.
 */
public class EasySwipeMenuLayout extends ViewGroup {
    private float downX;
    private int downScroll;

    public EasySwipeMenuLayout(Context context) {
        this(context, null);
    }

    public EasySwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // the menu takes its own width, the content the row's
            int childWidth = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downScroll = getScrollX();
            return false;
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 16;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downScroll = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo(Math.max(0, Math.min(menuWidth(), downScroll + (int) (downX - event.getX()))), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
