/*
 * Runs one of three actions for a click in SerialParamsFragment, chosen by the action code. Action
 * 0 dismisses the dialog. Action 1 opens the serial port using the settings held in the dialog's
 * view model. Any other code closes the port. Actions 1 and others do nothing when the dialog has
 * no SerialManager.
 */
package app.serial.history;

import android.view.View;

import com.selrador.hardware.SerialConfig;
import com.selrador.hardware.SerialManager;
import com.selrador.mdm.core.entity.SerialEntity;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final SerialParamsFragment dialog;

    public DialogClickListener(SerialParamsFragment serialParamsFragment, int i) {
        this.action = i;
        this.dialog = serialParamsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2;
        int i3;
        int i4;
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                SerialManager serialManager = this.dialog.serialManager;
                if (serialManager != null) {
                    SerialParamsFragment serialParamsFragment = this.dialog;
                    SerialEntity serialEntity = ((SerialViewModel) serialParamsFragment.viewModel.getValue()).serialEntity;
                    // Fields missing from the entity fall back to 115200 baud, 8 data bits, 1 stop
                    // bit and CRC 0. The setters are chained, and open receives the config the
                    // chain started from, together with the dialog's activity.
                    SerialConfig config = new SerialConfig();
                    SerialConfig device = config.setDevice(serialEntity.getSerialPort());
                    Integer braut = serialEntity.getBraut();
                    if (braut != null) {
                        i = braut.intValue();
                    } else {
                        i = 115200;
                    }
                    SerialConfig speed = device.setSpeed(i);
                    Integer dataBit = serialEntity.getDataBit();
                    if (dataBit != null) {
                        i2 = dataBit.intValue();
                    } else {
                        i2 = 8;
                    }
                    SerialConfig dataBit2 = speed.setDataBit(i2);
                    Integer stopBit = serialEntity.getStopBit();
                    if (stopBit != null) {
                        i3 = stopBit.intValue();
                    } else {
                        i3 = 1;
                    }
                    SerialConfig stopBit2 = dataBit2.setStopBit(i3);
                    Integer crc = serialEntity.getCrc();
                    if (crc != null) {
                        i4 = crc.intValue();
                    } else {
                        i4 = 0;
                    }
                    stopBit2.setCrc(i4);
                    serialManager.open(config, serialParamsFragment.activity);
                    return;
                }
                return;
            default:
                SerialManager serialManager2 = this.dialog.serialManager;
                if (serialManager2 != null) {
                    serialManager2.close();
                    return;
                }
                return;
        }
    }
}
