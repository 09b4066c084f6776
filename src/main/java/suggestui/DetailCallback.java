package suggestui;

import com.selrador.mdm.module.suggest.view.SuggestDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The start and end callbacks of the detail screen's two requests: 0 and 2 start the detail load
 * and the reply, 1 and 3 end them. The spinner shows while either runs.
 */
public final class DetailCallback implements Function0<Object> {
    public final SuggestDetailActivity activity;
    public final int which;

    public DetailCallback(SuggestDetailActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke() {
        if (this.which % 2 == 0) {
            activity.showProgress();
        } else {
            activity.dismissProgress();
        }
        return Unit.INSTANCE;
    }
}
