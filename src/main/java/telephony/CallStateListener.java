package telephony;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

/**
 * CallStateCallback for releases before Android 12, which report call states to a
 * PhoneStateListener.
 */
public class CallStateListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        if (state != TelephonyManager.CALL_STATE_IDLE) {
            MdmManager.getInstance().endCall();
        }
    }
}
