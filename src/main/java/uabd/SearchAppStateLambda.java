/*
 * Function0 callbacks for SearchAppActivity's loading state, with which, fixed at construction,
 * choosing between showProgress and dismissProgress on each call.
 */
package uabd;

import com.selrador.mdm.core.store.view.SearchAppActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class SearchAppStateLambda implements Function0 {

    /**
     * 0 shows the progress indicator; any other value, including negatives, dismisses it.
     */
    public final int which;

    public final SearchAppActivity activity;

    public SearchAppStateLambda(SearchAppActivity searchAppActivity, int i) {
        this.which = i;
        this.activity = searchAppActivity;
    }

    // 0 shows the progress, any other value dismisses it
    @Override
    public final Object invoke() {
        // Unit is returned because Function0 callers expect an object result.
        Unit unitValue = Unit.INSTANCE;
        SearchAppActivity searchAppActivity = this.activity;
        switch (this.which) {
            case 0:
                kotlin.reflect.KProperty[] delegatedProperties = SearchAppActivity.bindingProperties;
                searchAppActivity.showProgress();
                return unitValue;
            default:
                kotlin.reflect.KProperty[] delegatedProperties2 = SearchAppActivity.bindingProperties;
                searchAppActivity.dismissProgress();
                return unitValue;
        }
    }
}
