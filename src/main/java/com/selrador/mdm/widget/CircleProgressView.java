package com.selrador.mdm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import util.AppUtils;

/**
 * Download or install progress as a ring that fills clockwise from the top, with the percentage
 * written in the middle. Progress is a percentage, 0 to 100.
 */
public class CircleProgressView extends View {

    public static final int DEFAULT_SIZE = AppUtils.dp2px(96);
    public static final int RING_WIDTH = AppUtils.dp2px(6);

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();
    public float progress = 0f;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(RING_WIDTH);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(RING_WIDTH);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_SIZE / 5f);
        textPaint.setColor(Color.DKGRAY);
    }

    /** Values outside 0..100 are clamped, so a late or rounded-up report never overdraws the ring. */
    public void setProgress(float percent) {
        float clamped = Math.max(0f, Math.min(100f, percent));
        if (clamped != progress) {
            progress = clamped;
            invalidate();
        }
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content in the layouts: the ring keeps its default size unless the parent is smaller.
        int width = resolveSize(DEFAULT_SIZE, widthMeasureSpec);
        int height = resolveSize(DEFAULT_SIZE, heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = RING_WIDTH / 2f;
        ringBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringBounds, 0f, 360f, false, trackPaint);
        canvas.drawArc(ringBounds, -90f, 360f * progress / 100f, false, progressPaint);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText((int) progress + "%", getWidth() / 2f, baseline, textPaint);
    }
}
