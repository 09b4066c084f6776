package app.clone;

import android.text.TextUtils;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.databinding.ActivityCloneMotherBinding;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import app.model.StubItem;
import app.tls.cert.BaseFragment;
import listener.EventRefreshListener;

/**
 * Presenter of the mother screen. helper follows the hotspot (ServerService runs while it is open);
 * each child that has received the clone data is added to the screen's device list by its IMEI.
 */
public final class CloneMotherEventHandler extends u78d implements EventRefreshListener {
    public final ServerServiceCallback helper = new ServerServiceCallback();

    public CloneMotherEventHandler() {
        super(7, false);
    }

    @Override
    public final BaseFragment Ԯ() {
        return new StubItem();
    }

    @Override // listener.EventRefreshListener
    public final void onEventRefresh(ActionObjectEntity actionObjectEntity) {
        // AppInstallManager delivers on the main thread, so the list is touched directly.
        if (!TextUtils.equals("EVENT_CONFIG_COMPLETE_ACTION", actionObjectEntity.getAction())) {
            return;
        }
        CloneMotherActivity activity = (CloneMotherActivity) ؠ();
        Object imei = actionObjectEntity.getData();
        if (activity == null || imei == null) {
            return;
        }
        ActivityCloneMotherBinding binding = (ActivityCloneMotherBinding) activity.viewBinding$delegate.getValue(activity, CloneMotherActivity.properties[0]);
        binding.deviceListView.adapter.addData(String.valueOf(imei));
    }
}
