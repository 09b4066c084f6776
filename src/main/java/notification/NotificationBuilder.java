/*
 * Holds a notification's icon, ticker and flags (in notification) with its title, text and tap
 * intent. build passes them to a Notification.Builder on the given channel and then ORs the saved
 * flags onto the result. of trims any text longer than MAX_CHARS.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * The parts of a notification the app fills in (see sink.ResultSink), then build.
 */
public final class NotificationBuilder {
    // Long texts are cut, as the system would drop them anyway.
    private static final int MAX_CHARS = 5 * 1024;

    /**
     * Only icon, tickerText and flags are read from this object, and build returns a new
     * Notification rather than this one.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    /**
     * A null text is returned as null; a 6000-char text is cut to its first 5120 chars.
     */
    public static CharSequence of(CharSequence text) {
        if (text == null || text.length() <= MAX_CHARS) {
            return text;
        }
        return text.subSequence(0, MAX_CHARS);
    }

    /** Adds the Notification.FLAG_* bits. */
    public void setFlags(int flags) {
        // Bits are only ever added here, never cleared.
        this.notification.flags |= flags;
    }

    public Notification build(Context context, String channelId) {
        Notification.Builder builder = new Notification.Builder(context, channelId)
                .setSmallIcon(this.notification.icon)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setContentIntent(this.contentIntent)
                .setTicker(this.notification.tickerText)
                .setAutoCancel((this.notification.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOnlyAlertOnce((this.notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        Notification built = builder.build();
        // The builder sets only auto-cancel and only-alert-once from the flags, so OR-ing carries
        // over any other bits added through setFlags.
        built.flags |= this.notification.flags;
        return built;
    }
}
