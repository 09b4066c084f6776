/*
 * Function0 callbacks for AppChangeLogActivity's loading state, with which, fixed at construction,
 * choosing between showProgress and dismissProgress on each call.
 */
package uabd;

import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ChangeLogStateLambda implements Function0 {

    /**
     * 0 shows the progress indicator; any other value, including negatives, dismisses it.
     */
    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogStateLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    // 0 shows the progress, any other value dismisses it
    @Override
    public final Object invoke() {
        // Unit is returned because Function0 callers expect an object result.
        Unit unitValue = Unit.INSTANCE;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (this.which) {
            case 0:
                kotlin.reflect.KProperty[] delegatedProperties = AppChangeLogActivity.bindingProperties;
                appChangeLogActivity.showProgress();
                return unitValue;
            default:
                kotlin.reflect.KProperty[] delegatedProperties2 = AppChangeLogActivity.bindingProperties;
                appChangeLogActivity.dismissProgress();
                return unitValue;
        }
    }
}
