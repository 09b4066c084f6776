package suggestui;

import com.selrador.mdm.module.suggest.view.SuggestActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The start (0) and end (1) callbacks of the submit request: the spinner shows while it runs.
 */
public final class ActivityCallback implements Function0<Object> {
    public final SuggestActivity activity;
    public final int which;

    public ActivityCallback(SuggestActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        if (this.which == 0) {
            activity.showProgress();
        } else {
            activity.dismissProgress();
        }
        return Unit.INSTANCE;
    }
}
