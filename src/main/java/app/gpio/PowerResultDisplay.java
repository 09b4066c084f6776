/*
 * Turns a PowerEntity into one toast: the baud rate and serial port path on success, otherwise the
 * failed text with the entity's code.
 */
package app.gpio;

import android.text.TextUtils;

import com.selrador.mdm.R;
import com.selrador.power.PowerEntity;

import app.base.BaseViewModel;
import toast.ToastUtil;
import util.AppUtils;
public final class PowerResultDisplay extends BaseViewModel {
    public static void showPowerResult(PowerEntity powerEntity) {
        if (powerEntity.isSuccess()) {
            // The labels and values sit on separate lines: baud-rate label, its value, port label,
            // then the serial port path.
            ToastUtil.showToast(TextUtils.concat(AppUtils.getString(R.string.baud_rate, null), ":\n", String.valueOf(powerEntity.getBaudRate()), "\n", AppUtils.getString(R.string.port, null), ":\n", powerEntity.getSerialPortPath()));
        } else {
            // If an entity with code -1 does not count as a success, this shows the failed text
            // followed by ":-1".
            ToastUtil.showToast(AppUtils.getString(R.string.mdm_result_failed, null) + ":" + powerEntity.getCode());
        }
    }
}
