/*
 * Supplies AppChangeLogActivity's ViewModel plumbing through Function0: which selects the default
 * provider factory, the view model store or the default creation extras, returned untyped.
 */
package uabd;

import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ChangeLogViewLambda extends Lambda implements Function0 {

    /**
     * 0 for the factory, 1 for the store and any other value for the creation extras; callers must
     * cast the result to match.
     */
    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogViewLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        // Arity 0 matches the Function0 interface.
        super(0);
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (i) {
            case 0:
                return appChangeLogActivity.getDefaultViewModelProviderFactory();
            case 1:
                return appChangeLogActivity.getViewModelStore();
            default:
                return appChangeLogActivity.getDefaultViewModelCreationExtras();
        }
    }
}
