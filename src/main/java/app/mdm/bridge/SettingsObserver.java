/*
 * Base ContentObserver whose change callbacks run on the main looper, holding the application
 * ContentResolver for subclasses to use.
 */
package app.mdm.bridge;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.context.AppContext;

public abstract class SettingsObserver extends ContentObserver {
    /**
     * Read during construction, so AppContext must already hold a context.
     */
    public final ContentResolver resolver = AppContext.getInstance().context.getContentResolver();

    public SettingsObserver() {
        super(new Handler(Looper.getMainLooper()));
        AppContext.getInstance().getClass();
    }
}
