/*
 * Handles clicks in CheckUpdateActivity, with mode picking the action. Mode 0 opens
 * OtaUpdateActivity with an OtaUpdateEntity built from the stored CheckEntity. Any other mode
 * starts a fresh update check through the activity's view model. Mode 0 relies on
 * CheckUpdateCallback having set checkEntity first.
 */
package app.ota.ui;

import android.view.View;

import app.ota.state.UpdateStateHelper;
import app.coroutine.CoroutineParams;
import update.UpdateState;
import app.tls.cert.ViewFinder;
import util.AppUtils;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;
import com.selrador.mdm.module.ota.view.OtaUpdateActivity;

import kotlin.Pair;
import kotlin.reflect.KProperty;

public final class CheckUpdateClickListener implements View.OnClickListener {
    public final CheckUpdateActivity activity;
    public final int mode;

    public CheckUpdateClickListener(CheckUpdateActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CheckUpdateActivity d = this.activity;
        switch (mode) {
            case 0:
                CheckEntity checkEntity = d.checkEntity;
                // checkEntity stays null until a check succeeds, and in that case the click does
                // nothing.
                if (checkEntity != null) {
                    // The entity is bundled under "mdm/pdaVersion/", the key
                    // OtaUpdateClickListener also uses when passing it to DownloadService. "1" and
                    // an empty string fill its fourth and sixth fields.
                    AppUtils.startActivity(
                            ViewFinder.bundleOf(
                                    new Pair(
                                            "mdm/pdaVersion/",
                                            new OtaUpdateEntity(
                                                    checkEntity.getVersion(),
                                                    checkEntity.getPath(),
                                                    checkEntity.getId(),
                                                    "1",
                                                    checkEntity.getChangeLog(),
                                                    ""
                                            )
                                    )
                            ),
                            OtaUpdateActivity.class
                    );
                }
                break;
            default:
                KProperty[] properties = CheckUpdateActivity.delegatedProperties;
                // The view model is obtained through its holder's getValue, and the check is
                // launched on the UpdateState's own scope.
                UpdateState updateState = (UpdateState) d.viewModel.getValue();
                UpdateStateHelper.launch(updateState, new CoroutineParams(1, null, 9), updateState.scope);
                break;
        }
    }
}
