package suggestui;

import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.core.entity.SuggestReplyEntity;
import com.selrador.mdm.module.suggest.view.SuggestDetailActivity;

import app.coroutine.StateViewModel;
import coroutine.SuggestLoadAction;
import launcher.CoroutineLauncher;

/**
 * The detail screen's send buttons: 0 (send) replies as the device user, type "0"; 1 (sendSystem)
 * replies as the administrator, type "1". The reply's result arrives on secondLiveData.
 */
public final class DetailClickListener implements View.OnClickListener {
    public final SuggestDetailActivity activity;
    public final int which;

    public DetailClickListener(SuggestDetailActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View view) {
        String content = String.valueOf(activity.getBinding().input.getText()).trim();
        // An empty reply is not sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        SuggestReplyEntity reply = new SuggestReplyEntity(activity.suggestEntity.getId(), content,
                this.which == 0 ? "0" : "1", System.currentTimeMillis());
        StateViewModel model = activity.getViewModel();
        CoroutineLauncher.launch(model, new SuggestLoadAction(reply, null, 1), model.secondLiveData);
    }
}
