package scope;

import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;

/**
 * The application-wide coroutine scope, for work that must outlive the screen or service that
 * starts it.
 */
public final class AppScope {
    private AppScope() {
    }

    public static CoroutineScope get() {
        return AppUtils.getApplicationScope();
    }
}
