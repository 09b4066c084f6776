/*
 * Receives the two values chosen in ToggleSwitchFragment, stores them on DataVoiceSwitchActivity
 * as dataSimSlot and voiceSimSlot, and sends the first AT command through DeviceModelManager on
 * the data slot. The reply goes to an AtResponseHandler of type 0, which continues the command
 * chain. Both type values take the same steps.
 */
package app.voiceswitch;

import com.selrador.mdm.core.device.toggle.DataVoiceSwitchActivity;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;
import app.device3.DeviceModelManager;

public final class AtCommandCallback implements Function2 {
    public final int type;
    public final DataVoiceSwitchActivity activity;

    public AtCommandCallback(DataVoiceSwitchActivity dataVoiceSwitchActivity, int i) {
        this.type = i;
        this.activity = dataVoiceSwitchActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = "AT+CEUS=0";
        UnitValue unitValue = UnitValue.VALUE;
        int i = 0;
        DataVoiceSwitchActivity activity = this.activity;
        switch (this.type) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                int i2 = DataVoiceSwitchActivity.DEFAULT_FLAG;
                activity.dataSimSlot = intValue;
                activity.voiceSimSlot = intValue2;
                // A voiceSimSlot of 0 selects "AT+CEUS=1", and any other value keeps "AT+CEUS=0".
                // For example, arguments (1, 0) store slots 1 and 0 and send AT+CEUS=1 to slot 1.
                if (intValue2 == 0) {
                    str = "AT+CEUS=1";
                }
                // i is 0, so the reply goes to the first stage of AtResponseHandler.
                DeviceModelManager.getInstance().handleEvent(intValue, str, new AtResponseHandler(activity, i));
                return unitValue;
            default:
                int intValue3 = ((Integer) obj).intValue();
                int intValue4 = ((Integer) obj2).intValue();
                int i3 = DataVoiceSwitchActivity.DEFAULT_FLAG;
                activity.dataSimSlot = intValue3;
                activity.voiceSimSlot = intValue4;
                if (intValue4 == 0) {
                    str = "AT+CEUS=1";
                }
                DeviceModelManager.getInstance().handleEvent(intValue3, str, new AtResponseHandler(activity, i));
                return unitValue;
        }
    }
}
