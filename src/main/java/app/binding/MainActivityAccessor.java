/*
 * A zero-argument Kotlin function that reads one view-model value from the activity each time it
 * is invoked. The variant chooses the value: 0 gives the default provider factory, 1 gives the
 * view-model store, and any other value gives the default creation extras.
 */
package app.binding;

import com.selrador.mdm.core.store.main.AppMainActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MainActivityAccessor extends Lambda implements Function0
{
    // Selects which value of the activity is returned.
    public final int variant;
    public final AppMainActivity activity;

    public MainActivityAccessor(AppMainActivity appMainActivity, int n)
    {
        // Arity 0, matching Function0's no-argument invoke.
        super(0);
        activity = appMainActivity;
        variant = n;
    }

    @Override
    public final Object invoke()
    {
        switch (variant)
        {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
