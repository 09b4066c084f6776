package telephony;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

/**
 * While calls are forbidden (CallListenService runs only then), every ringing or started call is
 * ended at once. For Android 12 and up.
 */
public class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    @Override
    public void onCallStateChanged(int state) {
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            MdmManager.getInstance().endCall();
        }
    }
}
