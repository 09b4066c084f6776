/*
 * Toggles the host activity's loading indicator as a no-argument callback: type 0 dismisses it and
 * any other type shows it. MineFragment installs type 1 as the update request state's onError
 * callback and type 0 as its onDone callback. The call always returns the unit value.
 */
package app.update;

import com.selrador.mdm.core.store.main.AppMainActivity;

import app.base.BaseToolbarActivity;
import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public final class MainActivityAction implements Function0 {

    public final int type;
    public final MineFragment fragment;

    public MainActivityAction(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final UnitValue unit = UnitValue.VALUE;
        Fragment baseFragment = this.fragment;
        // Both branches differ only in their final call. The instanceof test also fails for a null
        // activity, so a detached fragment, or a host that is not an AppMainActivity, is skipped
        // silently.
        switch (this.type) {
            case 0: {
                final KProperty[] kProperties = MineFragment.properties;
                final FragmentActivity activity = baseFragment.getActivity();
                BaseToolbarActivity mainActivity = null;
                if (activity instanceof AppMainActivity) {
                    mainActivity = (AppMainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.dismissLoading();
                }
                break;
            }
            default: {
                final KProperty[] kProperties = MineFragment.properties;
                final FragmentActivity activity = baseFragment.getActivity();
                BaseToolbarActivity mainActivity = null;
                if (activity instanceof AppMainActivity) {
                    mainActivity = (AppMainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.showLoading();
                }
                break;
            }
        }
        return unit;
    }
}
