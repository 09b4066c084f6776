/*
 * Draws a string centered over a rounded rectangle filled with the color_0e9a8e resource. The text
 * size is chosen from the string's UTF-8 length whenever the text is set.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.selrador.mdm.R;

import java.nio.charset.StandardCharsets;

import util.AppUtils;

public class TextIconView  extends View {

    public String text = "";
    public final Paint backgroundPaint;
    public final Paint textPaint;
    public final RectF rect;

    public TextIconView(Context context, AttributeSet attrs) {
        super(context, attrs,-1);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getColor(R.color.color_0e9a8e)); // 设置背景颜色
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE); // 设置文字颜色
        textPaint.setTextSize(AppUtils.dp2px(18)); // 设置文字大小
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置文字居中对齐
        textPaint.setAntiAlias(true);

        rect = new RectF();

    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {

        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        // The corner radius is a fixed 20px and does not scale with screen density.
        canvas.drawRoundRect(rect, 20, 20, backgroundPaint);
        // 文字位置：水平居中，基线位于垂直中点下方20像素
        float textWidth = getWidth() / 2f;
        float textHeight = getHeight() / 2f + 20;
        // text starts as an empty string, so before setText is called only the background shows.
        canvas.drawText(text, textWidth, textHeight, textPaint);
    }

    public void setText(String text) {
        // A null text is ignored, and the previous text and size are kept.
        if(text == null){
            return;
        }
        this.text = text;
        byte[] utf8Bytes = text.getBytes(StandardCharsets.UTF_8);
        int byteCount = utf8Bytes.length;
        // The byte count, not the character count, picks the size. "AB" (2 bytes) and two CJK
        // characters (6 bytes) get 25dp, while three CJK characters (9 bytes) get 18dp.
        if(byteCount < 7) {
            textPaint.setTextSize(AppUtils.dp2px(25));
        } else {
            textPaint.setTextSize(AppUtils.dp2px(18));
        }
        invalidate();
    }
}
