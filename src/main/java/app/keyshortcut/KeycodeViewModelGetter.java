/*
 * Supplies KeyShortcutFragment's ViewModelLazy with the host activity's ViewModelStore (variant
 * 0), creation extras (1) or default factory (other values), so that view model is scoped to the
 * activity. requireActivity throws when the fragment is not attached.
 */
package app.keyshortcut;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class KeycodeViewModelGetter extends Lambda implements Function0 {
    public final int variant;
    public final KeyShortcutFragment owner;

    public KeycodeViewModelGetter(KeyShortcutFragment owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return this.owner.requireActivity().getViewModelStore();
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
