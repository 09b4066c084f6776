/*
 * Draws a small signal meter: up to four bottom-aligned bars of rising height in one level color,
 * followed by the delay number as text. setDelayTime clamps the delay and maps it to a level, and
 * setSignalStrength turns that level into a bar count and a color before redrawing. onMeasure
 * supplies the height that drawing waits on.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import util.AppUtils;

public class SignalStrengthView extends View {

    public static final int BAR_WIDTH = AppUtils.dp2px(1);
    public static final int BAR_GAP = AppUtils.dp2px(2);
    public static final int[] BAR_HEIGHTS = new int[]{AppUtils.dp2px(3), AppUtils.dp2px(7), AppUtils.dp2px(12), AppUtils.dp2px(14)};
    public static final int[] LEVEL_COLORS = new int[]{Color.RED, Color.YELLOW, Color.CYAN, Color.GREEN};

    public final Paint paint = new Paint();
    public int level = 4;
    public int delayTime = 0;
    public int viewHeight = 0;
    public int color = Color.GREEN;

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // viewHeight is set in onMeasure, so nothing is drawn before the first measure.
        if (viewHeight <= 0) return;

        for (int i = 0; i < level; i++) {
            paint.setColor(color);
            int left = i * (BAR_WIDTH + BAR_GAP);
            // Bars start 3dp apart (a 1dp bar plus a 2dp gap), so the third bar (i = 2) starts at
            // 6dp.
            canvas.drawRect(left, viewHeight - BAR_HEIGHTS[i], left + BAR_WIDTH, viewHeight, paint);
        }

        // 绘制延迟时间，置于最后一个竖条的右侧
        String timeText = String.valueOf(delayTime);
        float textX = level * (BAR_WIDTH + BAR_GAP) + AppUtils.dp2px(2); // 最后一个竖条的右侧偏移2dp
        float textY = viewHeight - 2 * getResources().getDisplayMetrics().density; // 控件底部上方2dp
        // 绘制文本
        canvas.drawText(timeText, textX, textY, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight(); // 获得控件的实际高度
    }


    // Public: the radio info screen shows the radio's level (1..4) with it.
    public void setSignalStrength(int level) {
        this.level = level;
        // level must be 1 to 4, since it indexes LEVEL_COLORS at level - 1 here and BAR_HEIGHTS up
        // to level - 1 in onDraw.
        this.color = LEVEL_COLORS[level - 1];
        invalidate();
    }

    public void setDelayTime(int delayTime) {

        if (delayTime > 460) {
            delayTime = 460;
        }
        if(delayTime < 0) {
            delayTime = 0;
        }

        this.delayTime = delayTime;
        // Example: a delay of 120 is not below 100 but is below 300, giving level 2, two bars in
        // yellow. A delay of 500 is first clamped to 460 and shows level 1 in red.
        if (delayTime < 50) {
            setSignalStrength(4);
        } else if (delayTime < 100) {
            setSignalStrength(3);
        } else if (delayTime < 300) {
            setSignalStrength(2);
        } else {
            setSignalStrength(1);
        }
    }
}
