/*
 * Supplies TaskActivity's ViewModel plumbing through Function0: which selects the default provider
 * factory, the view model store or the default creation extras, returned untyped.
 */
package uabd;

import com.selrador.mdm.core.store.view.TaskActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TaskViewLambda extends Lambda implements Function0 {

    /**
     * 0 for the factory, 1 for the store and any other value for the creation extras; callers must
     * cast to match.
     */
    public final int which;

    public final TaskActivity activity;

    public TaskViewLambda(TaskActivity taskActivity, int i) {
        // Arity 0 matches Function0.
        super(0);
        this.which = i;
        this.activity = taskActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.which;
        TaskActivity taskActivity = this.activity;
        switch (i) {
            case 0:
                return taskActivity.getDefaultViewModelProviderFactory();
            case 1:
                return taskActivity.getViewModelStore();
            default:
                return taskActivity.getDefaultViewModelCreationExtras();
        }
    }
}
