/*
 * Callback that shows the progress indicator (index 0) or hides it (any other index) on the
 * fragment's host activity. The call is made only when that activity is a SerialPortActivity;
 * otherwise nothing happens. Both branches return UnitValue.VALUE as the result of Function0.
 */
package app.serial.history;

import com.selrador.mdm.module.serial.SerialPortActivity;

import app.base.BaseToolbarActivity;
import kotlin.jvm.functions.Function0;
import app.util.functional.UnitValue;
import androidx.fragment.app.FragmentActivity;

public final class SerialPortAction implements Function0 {
    public final int index;
    public final CmdListDialogFragment host;

    public SerialPortAction(CmdListDialogFragment cmdListDialogFragment, int i) {
        this.index = i;
        this.host = cmdListDialogFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        CmdListDialogFragment cmdListDialogFragment = this.host;
        switch (i) {
            case 0:
                BaseToolbarActivity serialPortActivity = null;
                // getActivity returns null once the fragment is detached, and the instanceof check
                // then fails, so no progress call is made.
                FragmentActivity hostActivity = cmdListDialogFragment.getActivity();
                if (hostActivity instanceof SerialPortActivity) {
                    serialPortActivity = (SerialPortActivity) hostActivity;
                }
                if (serialPortActivity != null) {
                    serialPortActivity.showProgress();
                }
                return UnitValue.VALUE;
            default:
                BaseToolbarActivity serialPortActivity2 = null;
                FragmentActivity hostActivity2 = cmdListDialogFragment.getActivity();
                if (hostActivity2 instanceof SerialPortActivity) {
                    serialPortActivity2 = (SerialPortActivity) hostActivity2;
                }
                if (serialPortActivity2 != null) {
                    serialPortActivity2.dismissProgress();
                }
                return UnitValue.VALUE;
        }
    }
}
