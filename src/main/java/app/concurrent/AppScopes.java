package app.concurrent;

import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;

/** Scopes for work started from screens that must not run on the main thread. */
public final class AppScopes {

    private AppScopes() {
    }

    /** The app-wide IO scope, so a list load is not cancelled with the dialog that started it. */
    public static CoroutineScope background() {
        return AppUtils.getScope();
    }
}
