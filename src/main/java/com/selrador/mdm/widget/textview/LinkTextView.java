package com.selrador.mdm.widget.textview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatTextView;

import app.textlinks.LinkActions;
import app.textlinks.LinkTouchMethod;
import app.textlinks.PressableUrlSpan;
import app.textlinks.TouchSpanHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Text whose web addresses, mail addresses and phone numbers become links. A quick tap on a link
 * of one of delayedSchemes is held for the double-tap window (PressableUrlSpan posts it to
 * clickHandler), so a second tap cancels it instead of opening the link twice.
 */
public class LinkTextView extends AppCompatTextView implements TouchSpanHandler {

    /** Lower-case schemes whose taps wait for clickDelay before they are handled. */
    public static final Set<String> delayedSchemes = new HashSet<>(Arrays.asList("http", "https", "mailto", "tel"));
    /** The double-tap window in milliseconds, counted from the touch down. */
    public static final long clickDelay = ViewConfiguration.getDoubleTapTimeout();
    /** Message PressableUrlSpan posts with the link as obj. */
    public static final int MSG_LINK_CLICK = 1000;

    /** Uptime of the last touch down; PressableUrlSpan measures the tap against it. */
    public long lastTouchTime = 0L;
    public final Handler clickHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LINK_CLICK && msg.obj instanceof String) {
                onLinkTap((String) msg.obj);
            }
        }
    };
    public LinkActions linkClickListener;
    /** Whether the current touch landed on a link, as told by the movement method. */
    public boolean touchSpanHit = false;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The app's movement method, which tells this view whether a touch is on a link.
        if (LinkTouchMethod.instance == null) {
            LinkTouchMethod.instance = new LinkTouchMethod();
        }
        setMovementMethod(LinkTouchMethod.instance);
    }

    /** Delayed link taps go here; with no listener the link is opened like a plain URLSpan. */
    public void setOnLinkClickListener(LinkActions listener) {
        this.linkClickListener = listener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        if (Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS)) {
            // Linkify's plain spans are swapped for pressable ones that route taps through this view.
            for (URLSpan span : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
                int start = spannable.getSpanStart(span);
                int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                spannable.setSpan(new PressableUrlSpan(span.getURL(), this, getLinkTextColors(), null), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = SystemClock.uptimeMillis();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setTouchSpanHit(boolean hit) {
        this.touchSpanHit = hit;
    }

    @Override
    public boolean performClick() {
        // A tap on a link is the link's, not a click on the whole text.
        if (touchSpanHit) {
            return true;
        }
        return super.performClick();
    }

    public void onLinkTap(String url) {
        if (linkClickListener != null) {
            linkClickListener.onLinkTap(url);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra("com.android.browser.application_id", getContext().getPackageName());
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // Nothing on the device handles this scheme; the tap is dropped as URLSpan would.
        }
    }
}
