package suggestui;

import com.selrador.mdm.core.entity.SuggestDetailEntity;
import com.selrador.mdm.module.suggest.view.SuggestDetailActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.coroutine.StateViewModel;
import coroutine.SuggestLoadAction;
import launcher.CoroutineLauncher;

/**
 * The detail screen's result callbacks. 0 gets the SuggestDetailEntity and shows its replies; 1
 * gets the answer to a sent reply, clears the input and loads the thread again, so the new reply
 * shows in the server's order.
 */
public final class DetailUpdater implements Function1<Object, Object> {
    public final SuggestDetailActivity activity;
    public final int which;

    public DetailUpdater(SuggestDetailActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public Object invoke(Object value) {
        if (this.which == 0) {
            SuggestDetailEntity detail = (SuggestDetailEntity) value;
            activity.adapter.setList(detail == null || detail.getReplyList() == null
                    ? new ArrayList<>() : detail.getReplyList());
        } else {
            activity.getBinding().input.setText("");
            StateViewModel model = activity.getViewModel();
            CoroutineLauncher.launch(model, new SuggestLoadAction(activity.suggestEntity, null, 0), model.firstLiveData);
        }
        return Unit.INSTANCE;
    }
}
