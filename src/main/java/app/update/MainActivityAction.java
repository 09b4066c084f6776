package app.update;

import com.selrador.mdm.core.store.main.AppMainActivity;

import app.base.BaseToolbarActivity;
import app.util.functional.UnitValue;
import function.Function0;
import reflect.DelegatedProperty;
import task.AppFragment;
import task.HostActivity;

/**
 * Loading indicator toggle for the update check. Type 0 hides the host activity's loading view,
 * and any other type shows it.
 */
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
        AppFragment baseFragment = this.fragment;
        switch (this.type) {
            case 0: {
                final DelegatedProperty[] kProperties = MineFragment.properties;
                final HostActivity activity = baseFragment.getActivity();
                BaseToolbarActivity mainActivity = null;
                // Only AppMainActivity gets the call. Under any other host, or with no activity,
                // nothing happens.
                if (activity instanceof AppMainActivity) {
                    mainActivity = (AppMainActivity) activity;
                }
                if (mainActivity != null) {
                    mainActivity.dismissLoading();
                }
                break;
            }
            default: {
                final DelegatedProperty[] kProperties = MineFragment.properties;
                final HostActivity activity = baseFragment.getActivity();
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
