/*
 * Wraps one of three lifecycle lookups on an AppNetworkActivity as a no-argument function: kind 0
 * returns the default view-model factory, 1 the view-model store, and any other value the default
 * creation extras.
 */
package app.network2;

import com.selrador.mdm.module.func.networking.AppNetworkActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityValueSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AppNetworkActivity activity;

    public ActivityValueSupplier(AppNetworkActivity appNetworkActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = appNetworkActivity;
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
