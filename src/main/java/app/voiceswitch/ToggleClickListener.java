/*
 * Opens ToggleSwitchFragment over DataVoiceSwitchActivity, tagged with the activity's local class
 * name. Type 0 or 1 is used both as the fragment's mode and as the AtCommandCallback type. Any
 * type other than 0 takes the type 1 path.
 */
package app.voiceswitch;

import android.view.View;

import com.selrador.mdm.core.device.toggle.DataVoiceSwitchActivity;

public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final DataVoiceSwitchActivity activity;

    public ToggleClickListener(DataVoiceSwitchActivity dataVoiceSwitchActivity, int i) {
        this.type = i;
        this.activity = dataVoiceSwitchActivity;
    }

    @Override
    public final void onClick(View view) {
        DataVoiceSwitchActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int i = DataVoiceSwitchActivity.DEFAULT_FLAG;
                new ToggleSwitchFragment(0, new AtCommandCallback(activity, 0)).show(activity.getSupportFragmentManager(), activity.getLocalClassName());
                return;
            default:
                int i2 = DataVoiceSwitchActivity.DEFAULT_FLAG;
                new ToggleSwitchFragment(1, new AtCommandCallback(activity, 1)).show(activity.getSupportFragmentManager(), activity.getLocalClassName());
                return;
        }
    }
}
