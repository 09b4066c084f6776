package suggestui;

import com.selrador.mdm.module.suggest.view.SuggestHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The start (0) and end (1) callbacks of the list load request: the spinner shows while it runs.
 */
public final class HistoryCallback implements Function0<Object> {
    public final SuggestHistoryActivity activity;
    public final int which;

    public HistoryCallback(SuggestHistoryActivity activity, int which) {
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
