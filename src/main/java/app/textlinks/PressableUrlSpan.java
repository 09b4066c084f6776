/*
 * URL span that draws itself with colours that depend on whether it is pressed, and filters clicks
 * by timing. LinkTouchMethod sets pressed on touch down and clears it on move-off, up or cancel,
 * and the colours follow pressed on the next draw. onClick reads the owning LinkTextView's last
 * touch time and click handler to drop, defer or open the link, so that view must keep both
 * current.
 */
package app.textlinks;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.selrador.mdm.widget.textview.LinkTextView;

import java.util.Locale;

/**
 * URLSpan with color + bg state for press feedback.
 */
public final class PressableUrlSpan extends URLSpan implements LinkSpanTarget {

    public final ColorStateList textColors;

    public final ColorStateList bgColors;
    public final  String         url;
    public final  LinkTextView   view;
    /**
     * Set and cleared by LinkTouchMethod; it picks the pressed colours in updateDrawState.
     */
    public        boolean        pressed = false;

    public PressableUrlSpan(String url,
                            LinkTextView view,
                            ColorStateList textcolors,
                            ColorStateList bgcolors) {
        super(url);
        this.textColors = textcolors;
        this.bgColors = bgcolors;
        this.url = url;
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        LinkTextView textView = view;
        String link = url;
        if (link != null) {
            long elapsed = SystemClock.uptimeMillis() - textView.lastTouchTime;
            Handler handler = textView.clickHandler;
            // A delayed click is still pending: cancel it instead of opening the link.
            if (handler.hasMessages(1000)) {
                handler.removeMessages(1000);
                textView.lastTouchTime = 0L;
                return;
            }
            // Only quick taps open the link; some schemes are opened after a delay.
            if (200L >= elapsed) {
                String scheme = Uri.parse(link).getScheme();
                String lowerScheme = scheme != null ? scheme.toLowerCase(Locale.getDefault())
                                                    : scheme;
                // The scheme is compared in lower case, and a link with no scheme is looked up as
                // null. Delay example: with clickDelay 300 and elapsed 120, message 1000 is posted
                // after 180 ms, so the wait from the touch adds up to clickDelay.
                if (LinkTextView.delayedSchemes.contains(lowerScheme)) {
                    long delay = LinkTextView.clickDelay - elapsed;
                    // Removes any earlier pending message so that only this tap is deferred.
                    handler.removeMessages(1000);
                    Message message = Message.obtain();
                    message.what = 1000;
                    message.obj = link;
                    handler.sendMessageDelayed(message, delay);
                    return;
                }
                // Schemes that are not delayed open at once through the plain URLSpan click.
                super.onClick(widget);
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        int color;
        int color1;
        int enabledOrNormal;
        if (textColors != null) {
            // The normal colour is the one for enabled and not pressed, with 0 as the default. The
            // pressed colour falls back to it, so a list with no pressed entry draws the same
            // either way.
            enabledOrNormal = textColors.getColorForState(new int[]{android.R.attr.state_enabled,
                                                                    -android.R.attr.state_pressed},
                                                          0);
            color = textColors.getColorForState(new int[]{android.R.attr.state_pressed},
                                                enabledOrNormal);
            ds.linkColor = pressed ? color : enabledOrNormal;
        }
        if (bgColors != null) {
            enabledOrNormal = bgColors.getColorForState(new int[]
                    {android.R.attr.state_enabled, -android.R.attr.state_pressed}, 0);
            color1 = bgColors.getColorForState(new int[]{android.R.attr.state_pressed},
                                               enabledOrNormal);
            ds.bgColor = pressed ? color1 : enabledOrNormal;
        }
        // The underline must be turned off after super, because URLSpan's drawing turns it on and
        // sets the colour from linkColor.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
