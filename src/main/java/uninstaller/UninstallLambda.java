package uninstaller;

import com.selrador.mdm.core.store.uninstall.UninstallActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers of the uninstall screen's ViewModelLazy: 0 the factory, 1 the store, 2 the creation extras,
 * all the activity's own.
 */
public final class UninstallLambda implements Function0<Object> {
    public final UninstallActivity activity;
    public final int which;

    public UninstallLambda(UninstallActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        switch (this.which) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
