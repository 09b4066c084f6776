/*
 * Supplies one of three ViewModel inputs from the fragment's host activity, chosen by the index
 * fixed at construction, for TriggerFragment's ViewModelLazy.
 */
package app.keyshortcut;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelAccessor extends Lambda implements Function0 {

    public final int index;
    public final TriggerFragment fragment;

    public ViewModelAccessor(TriggerFragment fragment, int i) {
        super(0);
        this.index = i;
        this.fragment = fragment;
    }

    // Parts of the host activity handed to the lazily created view model
    @Override
    public final Object invoke() {
        // Index 0 gives the store, 1 the creation extras, and any other value the factory;
        // requireActivity throws if the fragment has no activity.
        switch (index) {
            case 0: return fragment.requireActivity().getViewModelStore();
            case 1: return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
