package launcher;

import com.selrador.mdm.module.launcher.view.LauncherActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What the launcher's view-model lazy asks its activity for: kind 0 the default factory, 1 the
 * view-model store, 2 the default creation extras.
 */
public final class LauncherProducer extends Lambda implements Function0 {
    public final LauncherActivity activity;
    public final int kind;

    public LauncherProducer(LauncherActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
