package app.extract;

import com.selrador.mdm.module.func.extract.ExtractApkActivity;

import kotlin.jvm.functions.Function0;

/**
 * The producers of the apk extraction screen's ViewModelLazy: 0 the factory, 1 the store, 2 the creation extras,
 * all the activity's own.
 */
public final class ExtractOwnerFactory implements Function0<Object> {
    public final ExtractApkActivity activity;
    public final int which;

    public ExtractOwnerFactory(ExtractApkActivity activity, int which) {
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
