package uabd;

import com.selrador.mdm.core.store.view.AppChangeLogActivity;

import u1015.u37f_2;
import ueb0.u620_2;

/**
 * Each instance always forwards to one activity method chosen by which. Any value other than 0 or
 * 1 takes the last branch.
 */
public final class ChangeLogViewLambda extends u620_2 implements u37f_2 {

    public final int which;

    public final AppChangeLogActivity activity;

    public ChangeLogViewLambda(AppChangeLogActivity appChangeLogActivity, int i) {
        super(0);
        this.which = i;
        this.activity = appChangeLogActivity;
    }

    @Override
    public final Object Ϳ() {
        int i = this.which;
        AppChangeLogActivity appChangeLogActivity = this.activity;
        switch (i) {
            case 0:
                return appChangeLogActivity.ՠ();
            case 1:
                return appChangeLogActivity.ށ();
            default:
                return appChangeLogActivity.ֈ();
        }
    }
}
