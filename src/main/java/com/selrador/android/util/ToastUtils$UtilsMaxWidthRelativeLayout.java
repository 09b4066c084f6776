package com.selrador.android.util;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import u3ca.u790_2;

public final class ToastUtils$UtilsMaxWidthRelativeLayout extends RelativeLayout {

    /**
     * Computed once, when the class loads.
     */
    public static final int WIDTH_MARGIN = u790_2.ԭ(80.0f);

    public ToastUtils$UtilsMaxWidthRelativeLayout(Context view, AttributeSet attrs) {
        super(view, attrs);
    }

    // Limits the width to the screen width minus a fixed margin.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth;
        WindowManager windowManager = (WindowManager) u790_2.֏().getSystemService("window");
        if (windowManager == null) {
            screenWidth = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            screenWidth = point.x;
        }
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the incoming width spec is ignored and
        // width is capped instead. For example, a 1080 px screen with a 200 px margin allows at
        // most 880 px.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(screenWidth - WIDTH_MARGIN, Integer.MIN_VALUE), heightMeasureSpec);
    }
}
