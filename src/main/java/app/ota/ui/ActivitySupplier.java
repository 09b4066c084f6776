/*
 * Supplies view-model plumbing from a CheckUpdateActivity as a Kotlin no-argument function, with
 * mode choosing which piece invoke returns.
 */
package app.ota.ui;

import com.selrador.mdm.module.ota.view.CheckUpdateActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivitySupplier extends Lambda implements Function0 {
    public final CheckUpdateActivity activity;
    public final int mode;

    public ActivitySupplier(CheckUpdateActivity activity, int mode) {
        // Zero is the arity passed to Lambda, matching Function0.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 gives the default factory, 1 the ViewModelStore, and any other value the default
        // creation extras.
        switch (mode) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
