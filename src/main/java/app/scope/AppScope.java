package app.scope;

import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;

/**
 * The application-wide coroutine scope, for work that must outlive the screen that starts it.
 */
public final class AppScope {
    private AppScope() {
    }

    public static CoroutineScope scope() {
        return AppUtils.getApplicationScope();
    }
}
