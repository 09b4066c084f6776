/*
 * Dispatches clicks from MineFragment's views by type. Type 0 starts an update check whose result
 * lands in the view model's updateLiveData. Type 1 sends an intent carrying a UUID hint. Any other
 * type opens the item picker for the maximum download count.
 */
package app.update;

import android.content.Intent;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.UuidHintEntity;

import dialog.ItemPickerDialog;
import kotlin.reflect.KProperty;
import request.ViewModelRequest;
import utils.SystemUtils;

public final class MineClickListener implements View.OnClickListener {

    public final int type;
    public final MineFragment fragment;

    public MineClickListener(MineFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final MineFragment fragment = this.fragment;
        switch (type) {
            case 0: {
                final KProperty[] kProperties = MineFragment.properties;
                final MineViewModel value = (MineViewModel) fragment.viewModel.getValue();
                // Here AppUpdateCheck type 0 feeds updateLiveData, while MineFragment's
                // onViewReady uses type 1 with refreshLiveData.
                ViewModelRequest.request(
                        value,
                        new AppUpdateCheck(value, null, 0),
                        value.updateLiveData
                );
                break;
            }
            case 1: {
                final KProperty[] kProperties = MineFragment.properties;
                Intent intent = new Intent("mdm.intent.action.MISSING_UUID");
                intent.putExtra("UUID_HINT", new UuidHintEntity(fragment.getString(R.string.store_get_uuid), R.drawable.icon_uuid_success, Boolean.FALSE));
                SystemUtils.sendIntent(intent);
                break;
            }
            default: {
                final KProperty[] kProperties = MineFragment.properties;
                new ItemPickerDialog(
                        new MineCallback(fragment, 3)
                ).show(fragment.getParentFragmentManager(), null);
                break;
            }
        }
    }
}
