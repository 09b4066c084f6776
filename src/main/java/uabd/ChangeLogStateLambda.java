package uabd;

import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import u1015.u37f_2;
import app.util.functional.u781_2;

/**
 * One class serves two callbacks. which is fixed at construction, so an instance always runs the
 * same branch.
 */
public final class ChangeLogStateLambda implements u37f_2 {

    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogStateLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    // 0 shows the progress, any other value dismisses it
    @Override
    public final Object Ϳ() {
        // Both branches return the same unitValue. Only the progress side effect differs.
        u781_2 unitValue = u781_2.Ϳ;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (this.which) {
            case 0:
                u287.u52c_2[] delegatedProperties = AppChangeLogActivity.bindingProperties;
                appChangeLogActivity.showProgress();
                return unitValue;
            default:
                u287.u52c_2[] delegatedProperties2 = AppChangeLogActivity.bindingProperties;
                appChangeLogActivity.dismissProgress();
                return unitValue;
        }
    }
}
