/*
 * Supplies AppDetailActivity's ViewModel plumbing through Function0: which selects the default
 * provider factory, the view model store or the default creation extras, returned untyped.
 */
package uabd;

import com.selrador.mdm.core.store.view.AppDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AppDetailViewLambda extends Lambda implements Function0 {

    /**
     * 0 for the factory, 1 for the store and any other value for the creation extras; callers must
     * cast the result to match.
     */
    public final int which;

    public final AppDetailActivity activity;

    public AppDetailViewLambda(AppDetailActivity appDetailActivity, int i) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.which = i;
        this.activity = appDetailActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        AppDetailActivity appDetailActivity = this.activity;
        switch (i) {
            case 0:
                return appDetailActivity.getDefaultViewModelProviderFactory();
            case 1:
                return appDetailActivity.getViewModelStore();
            default:
                return appDetailActivity.getDefaultViewModelCreationExtras();
        }
    }
}
