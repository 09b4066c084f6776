package app.analytics;

import android.os.Bundle;

/**
 * Takes one analytics event: its params and its name.
 */
public interface EventReceiver {
    void handleEvent(Bundle params, String name);
}
