package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification manager; callers ask it whether notifications are enabled.
 */
public final class NotificationHelper {
    public final Context context;
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
