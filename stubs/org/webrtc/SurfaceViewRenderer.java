// Stand-in for WebRTC's org.webrtc.SurfaceViewRenderer (not served): the video view of activity_video; it shows nothing.
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/** A plain surface that keeps the size of the incoming video for its layout; nothing is drawn. */
public class SurfaceViewRenderer extends SurfaceView {
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The incoming video changed size: measure again for the new aspect. */
    static void Ϳ(SurfaceViewRenderer renderer, int width, int height) {
        renderer.frameWidth = width;
        renderer.frameHeight = height;
        renderer.requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (frameWidth > 0 && frameHeight > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // wrap_content height follows the video's aspect.
            height = Math.min(height > 0 ? height : Integer.MAX_VALUE, width * frameHeight / frameWidth);
        }
        setMeasuredDimension(width, height);
    }
}
