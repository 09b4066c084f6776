/*
 * Supplies SearchAppActivity's ViewModel plumbing through Function0: which selects the default
 * provider factory, the view model store or the default creation extras, returned untyped.
 */
package uabd;

import com.selrador.mdm.core.store.view.SearchAppActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchAppViewLambda extends Lambda implements Function0 {

    /**
     * 0 for the factory, 1 for the store and any other value for the creation extras; callers must
     * cast the result to match.
     */
    public final int which;

    public final SearchAppActivity activity;

    public SearchAppViewLambda(SearchAppActivity searchAppActivity, int i) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.which = i;
        this.activity = searchAppActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        SearchAppActivity searchAppActivity = this.activity;
        switch (i) {
            case 0:
                return searchAppActivity.getDefaultViewModelProviderFactory();
            case 1:
                return searchAppActivity.getViewModelStore();
            default:
                return searchAppActivity.getDefaultViewModelCreationExtras();
        }
    }
}
