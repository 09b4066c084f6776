package net;

import kotlinx.coroutines.CoroutineScope;

import util.AppUtils;

/**
 * The scope the key screens start their list loads in: the app-wide one, so a load outlives the
 * dialog that asked for it and simply posts to a view model nobody observes any more.
 */
public final class ScopeProvider {

    private ScopeProvider() {
    }

    public static CoroutineScope scope() {
        return AppUtils.getScope();
    }
}
