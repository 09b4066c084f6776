/*
 * Base broadcast receiver that takes the application context from AppContext when it is built and
 * passes every received intent to the subclass's handleIntent. The context Android hands to
 * onReceive is ignored.
 */
package app.mdm.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.context.AppContext;

public abstract class ContextBroadcastReceiver extends BroadcastReceiver {
    public final Context context;

    public abstract void handleIntent(Intent intent);

    public ContextBroadcastReceiver() {
        AppContext.getInstance().context.getContentResolver();
        // AppContext must already hold a context when any subclass is constructed.
        this.context = AppContext.getInstance().context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        handleIntent(intent);
    }
}
