package telephony;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemProperties;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import app.context.AppContext;

/**
 * CallStateListener's rule for Android 12 and up. Their callback carries no number; the system's
 * PHONE_STATE broadcast for the same change does, so calls are judged there, and only while calls
 * are forbidden (persist.sys.mdmCall false, as for CallListenService).
 */
public class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    private static final BroadcastReceiver PHONE_STATE = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (!SystemProperties.getBoolean("persist.sys.mdmCall", true) && state != null
                    && !TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
                telephony.CallStateListener.onCall(TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                        ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_OFFHOOK,
                        intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
            }
        }
    };
    private static Context registered;

    public CallStateCallback() {
        Context context = AppContext.getInstance().context;
        synchronized (CallStateCallback.class) {
            // Once per process: the service comes and goes, the receiver stays.
            if (registered != context) {
                registered = context;
                ContextCompat.registerReceiver(context, PHONE_STATE,
                        new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED);
            }
        }
    }

    @Override
    public void onCallStateChanged(int state) {
        if (state == TelephonyManager.CALL_STATE_IDLE) {
            telephony.CallStateListener.onCall(state, null);
        }
    }
}
