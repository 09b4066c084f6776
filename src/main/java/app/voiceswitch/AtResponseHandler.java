/*
 * Handles replies to the AT commands for the data/voice switch and chains the next command. Type 0
 * shows the completion toast, then sends AT+CEMODE=0 when voiceSimSlot is 0, or AT+CEMODE=1
 * otherwise, on dataSimSlot with a type 1 handler. Type 1 shows the same toast and sends "AT+CEUS
 * = ?", whose reply goes to ModeCallback. An error at either stage shows a failure toast and sends
 * nothing further.
 */
package app.voiceswitch;

import com.selrador.mdm.R;
import com.selrador.mdm.core.device.toggle.DataVoiceSwitchActivity;

import app.listener.StringCallbackStub;
import app.device3.DeviceModelManager;
import result.ModeCallback;
import toast.ToastUtil;
public final class AtResponseHandler extends StringCallbackStub {
    public final int type;
    public final DataVoiceSwitchActivity activity;

    public AtResponseHandler(DataVoiceSwitchActivity dataVoiceSwitchActivity, int i) {
        this.type = i;
        this.activity = dataVoiceSwitchActivity;
    }

    @Override
    public final void onError(String str) {
        switch (this.type) {
            case 0:
                ToastUtil.showToast("Send AT failed.");
                return;
            default:
                ToastUtil.showToast("Send AT failed.");
                return;
        }
    }

    @Override
    public final void onResult(String str) {
        String str2;
        int i2 = 1;
        DataVoiceSwitchActivity activity = this.activity;
        switch (this.type) {
            case 0:
                ToastUtil.showToast(R.string.config_config_complete);
                if (activity.voiceSimSlot == 0) {
                    str2 = "AT+CEMODE=0";
                } else {
                    str2 = "AT+CEMODE=1";
                }
                // i2 is 1, so this command's reply lands in the default branch below.
                DeviceModelManager.getInstance().handleEvent(activity.dataSimSlot, str2, new AtResponseHandler(activity, i2));
                return;
            default:
                ToastUtil.showToast(R.string.config_config_complete);
                int i3 = DataVoiceSwitchActivity.DEFAULT_FLAG;
                activity.getClass();
                DeviceModelManager.getInstance().handleEvent(activity.dataSimSlot, "AT+CEUS = ?", new ModeCallback(i2));
                return;
        }
    }
}
