/*
 * Function callback that fills the serial activity's send field, with kind choosing what invoke
 * expects: kind 0 takes a String and puts it in etSent, and any other kind takes a CmdEntity and
 * puts its command text there. SerialButtonListener builds kind 0 for the history dialog and kind
 * 1 for the command list dialog, and each call returns UnitValue.VALUE.
 */
package app.serial.history;

import com.selrador.mdm.core.entity.CmdEntity;
import com.selrador.mdm.module.serial.SerialPortActivity;

import app.util.functional.UnitValue;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTextUpdater implements Function1 {

    /**
     * Fixed at construction and decides how invoke casts its argument.
     */
    public final int kind;

    public final SerialPortActivity activity;

    public ActivityTextUpdater(SerialPortActivity serialPortActivity, int i) {
        kind = i;
        activity = serialPortActivity;
    }

    @Override
    public Object invoke(Object o) {

        UnitValue unitValue = UnitValue.VALUE;
        SerialPortActivity activity = this.activity;

        switch (kind) {
            case 0:
                String str = (String) o;
                KProperty[] bindingProperties = SerialPortActivity.bindingProperties;

                // Kotlin's intrinsic throws on a null value, so etSent is never set from null.
                Intrinsics.checkNotNullParameter(str, "it");
                activity.getBinding().etSent.setText(str);
                return unitValue;
            default:
                CmdEntity cmdEntity = (CmdEntity) o;
                KProperty[] bindingProperties2 = SerialPortActivity.bindingProperties;
                Intrinsics.checkNotNullParameter(cmdEntity, "it");

                activity.getBinding().etSent.setText(cmdEntity.getCmd());
                return unitValue;
        }
    }

    // The history dialog hands over a stored command line as text.
    public final void setCommand(String cmd) {
        invoke(cmd);
    }
}
