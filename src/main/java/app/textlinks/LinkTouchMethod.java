package app.textlinks;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.lifecycle.u79c_2;

/**
 * LinkMovementMethod variant that only "consumes" touches when a span was actually hit. When no
 * span is hit the event is passed on to the plain {@link Touch} handling.
 */
public final class LinkTouchMethod extends LinkMovementMethod {

    /**
     * Static, so one pressed span is tracked across all widgets using this method.
     */
    public static final u79c_2 touchState = new u79c_2(20, false);

    public static LinkTouchMethod instance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean hit;
        LinkSpanTarget link;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            link = u79c_2.Ԯ(widget, buffer, event);
            touchState.ކ = link;
            if (link != null) {
                PressableUrlSpan s = (PressableUrlSpan) link;
                s.pressed = true;
                // Selecting the span's range highlights it while it is pressed.
                Selection.setSelection(buffer,
                                       buffer.getSpanStart(s),
                                       buffer.getSpanEnd((LinkSpanTarget) touchState.ކ));
            }
            if (widget instanceof TouchSpanHandler) {
                // mark touch hit if we recorded a link span on DOWN
                ((TouchSpanHandler) widget).setTouchSpanHit((LinkSpanTarget) touchState.ކ
                                                            != null);
            }
            hit = (LinkSpanTarget) touchState.ކ != null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            link = u79c_2.Ԯ(widget, buffer, event);
            LinkSpanTarget current = (LinkSpanTarget) touchState.ކ;
            // Comparison is by identity. Once the span is dropped it is not re-armed by moving
            // back onto it.
            if (current != null && link != current) {
                // Touch moved off the original span; cancel pressed state and selection.
                PressableUrlSpan s = (PressableUrlSpan) current;
                s.pressed = false;
                touchState.ކ = null;
                Selection.removeSelection(buffer);
            }
            // Hit only while the span pressed on DOWN is still under the touch.
            if (widget instanceof TouchSpanHandler) {
                ((TouchSpanHandler) widget).setTouchSpanHit((LinkSpanTarget) touchState.ކ
                                                            != null);
            }
            hit = (LinkSpanTarget) touchState.ކ != null;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // No new hit test on UP: the span still recorded from DOWN gets the click.
            link = (LinkSpanTarget) touchState.ކ;
            if (link != null) {
                PressableUrlSpan s = (PressableUrlSpan) link;
                s.pressed = false;
                s.onClick(widget);
                hit = true;
            } else {
                hit = false;
            }
            // Always cleared on UP so the next gesture starts with no span recorded.
            touchState.ކ = null;
            Selection.removeSelection(buffer);
            if (widget instanceof TouchSpanHandler) {
                // mark touch hit on press release depending on whether we hit a link
                ((TouchSpanHandler) widget).setTouchSpanHit(hit);
            }
        } else {
            // cancel or other actions - clear pressed state and selection
            link = (LinkSpanTarget) touchState.ކ;
            if (link != null) {
                ((PressableUrlSpan) link).pressed = false;
            }
            if (widget instanceof TouchSpanHandler) {
                // mark not a touch hit on cancel/other
                ((TouchSpanHandler) widget).setTouchSpanHit(false);
            }
            Selection.removeSelection(buffer);
            hit = false;
        }
        // Short-circuit: plain Touch handling runs only when no span was hit.
        return hit || Touch.onTouchEvent(widget, buffer, event);
    }

}
