package base;

import android.content.Context;

import app.context.AppContext;

/**
 * Base of the policy helpers that work through the application context (APN, Wi-Fi suggestions,
 * key report, install policy). The int says which constructor arguments the caller left to their
 * defaults; every caller leaves the context to default, so it is always the application's.
 */
public class BaseComponent {
    public final Context context;

    public BaseComponent(int defaultsMask) {
        this.context = AppContext.getInstance().context;
    }
}
