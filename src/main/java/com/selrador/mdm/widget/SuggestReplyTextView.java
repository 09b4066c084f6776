/*
 * Paints its own rounded background behind the text. Each draw clips the canvas to a rounded
 * rectangle of the view's full size, fills it with backgroundColor, then lets the text draw inside
 * the same clip.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import styleable.StyleableAttrs;

public class SuggestReplyTextView extends androidx.appcompat.widget.AppCompatTextView {

    public int backgroundColor;
    public float cornerRadius;
    public final Path path = new Path();
    public final RectF rect = new RectF();

    public SuggestReplyTextView(Context context, AttributeSet attrs) {
        super(context, attrs,0);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.iconAttrs);
        // Index 0 of StyleableAttrs.iconAttrs is read as a color resource, black by default, and
        // index 1 as the corner radius, 10px by default.
        int colorResId = typedArray.getResourceId(0, android.R.color.black); // 获取颜色资源 ID
        backgroundColor = getContext().getColor(colorResId); // 转换为实际颜色值
        cornerRadius = typedArray.getDimension(1, 10);
        typedArray.recycle();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // The path is reused between draws, so it must be reset or the rounded shapes would
        // accumulate.
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawColor(backgroundColor);
        super.onDraw(canvas);
    }

    /**
     * Does not call the superclass, so the view's background drawable is left unchanged and only
     * the color painted in onDraw changes.
     */
    @Override
    public void setBackgroundColor(@ColorInt int color) {
        this.backgroundColor = color;
        invalidate();
    }
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }
}
