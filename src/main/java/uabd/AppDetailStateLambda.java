/*
 * Function0 callbacks for AppDetailActivity's loading state, with which, fixed at construction,
 * choosing between showProgress and dismissProgress on each call.
 */
package uabd;

import com.selrador.mdm.core.store.view.AppDetailActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class AppDetailStateLambda implements Function0 {

    /**
     * 0 shows the progress indicator; any other value, including negatives, dismisses it.
     */
    public final int which;

    public final AppDetailActivity activity;

    public AppDetailStateLambda(AppDetailActivity appDetailActivity, int i) {
        this.which = i;
        this.activity = appDetailActivity;
    }

    // 0 shows the progress, any other value dismisses it
    @Override
    public final Object invoke() {
        // Unit is returned because Function0 callers expect an object result.
        Unit unitValue = Unit.INSTANCE;
        AppDetailActivity appDetailActivity = this.activity;
        switch (this.which) {
            case 0:
                kotlin.reflect.KProperty[] delegatedProperties = AppDetailActivity.bindingProperties;
                appDetailActivity.showProgress();
                return unitValue;
            default:
                kotlin.reflect.KProperty[] delegatedProperties2 = AppDetailActivity.bindingProperties;
                appDetailActivity.dismissProgress();
                return unitValue;
        }
    }
}
