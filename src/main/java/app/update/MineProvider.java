/*
 * Supplies MineFragment's ViewModelLazy with the activity's view model store (type 0), its default
 * creation extras (type 1) and its default factory (other types). Each call goes through
 * requireActivity, which throws while the fragment is not attached to an activity.
 */
package app.update;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MineProvider extends Lambda implements Function0 {

    public final int type;
    public final MineFragment fragment;

    public MineProvider(MineFragment fragment, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
