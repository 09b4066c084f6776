/*
 * Holds the latest radio readings for the radio info screen. phoneStateListener writes each report
 * into the matching field and logs it. Service state, signal and call state reports also run
 * onReading so the screen redraws. Readings that do not call onReading appear at the next redraw.
 */
package telephony;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.u78d;

import java.util.List;

import app.context.AppContext;
import app.log.MdmDataUtils;

/**
 * Presenter of the radio info screen. The screen subscribes phoneStateListener through
 * telephonyManager while it lives; each report is kept here as the latest reading of its kind,
 * logged, and handed on to the screen through onReading.
 */
public final class PhoneStateProvider extends u78d {
    /**
     * Read from the app singleton at construction, so AppContext must be set up before a provider
     * is made.
     */
    public final Context context = AppContext.getInstance().context;
    // Set by the screen, which unregisters through the same manager.
    public TelephonyManager telephonyManager;

    /**
     * Null until the first matching report arrives.
     */
    public ServiceState serviceState;
    public SignalStrength signalStrength;
    public CellLocation cellLocation;
    public List<CellInfo> cellInfo;
    /**
     * Start at the idle, unknown or no-activity constants until a report replaces them.
     */
    public int callState = TelephonyManager.CALL_STATE_IDLE;
    public int dataState = TelephonyManager.DATA_UNKNOWN;
    public int networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN;
    public int dataActivity = TelephonyManager.DATA_ACTIVITY_NONE;
    public boolean messageWaiting;
    public boolean callForwarding;
    // Set by the screen: shows the readings again.
    public Runnable onReading = () -> {};

    /**
     * Built with PhoneStateListener's no-argument constructor while the provider is constructed.
     * Callbacks are therefore delivered on the Looper of the constructing thread, which must have
     * one. Which callbacks fire depends on the event mask the screen passes to listen.
     */
    public final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onServiceStateChanged(ServiceState state) {
            serviceState = state;
            MdmDataUtils.log("radio service state: " + state);
            onReading.run();
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength strength) {
            signalStrength = strength;
            // getLevel is the coarse bar level, from 0 (none or unknown) to 4.
            MdmDataUtils.log("radio signal: level " + strength.getLevel() + ", " + strength);
            onReading.run();
        }

        @Override
        public void onMessageWaitingIndicatorChanged(boolean waiting) {
            messageWaiting = waiting;
            MdmDataUtils.log("radio message waiting: " + waiting);
        }

        @Override
        public void onCallForwardingIndicatorChanged(boolean forwarding) {
            callForwarding = forwarding;
            MdmDataUtils.log("radio call forwarding: " + forwarding);
        }

        @Override
        public void onCellLocationChanged(CellLocation location) {
            cellLocation = location;
            MdmDataUtils.log("radio cell location: " + location);
        }

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            // The number is ignored; only the state is kept.
            callState = state;
            MdmDataUtils.log("radio call state: " + state);
            onReading.run();
        }

        @Override
        public void onDataConnectionStateChanged(int state, int type) {
            dataState = state;
            // The second argument is a NETWORK_TYPE constant, stored next to the data state.
            networkType = type;
            MdmDataUtils.log("radio data state: " + state + ", network type " + type);
        }

        @Override
        public void onDataActivity(int direction) {
            dataActivity = direction;
            MdmDataUtils.log("radio data activity: " + direction);
        }

        @Override
        public void onCellInfoChanged(List<CellInfo> info) {
            cellInfo = info;
            MdmDataUtils.log("radio cell info: " + info);
        }
    };

    public PhoneStateProvider() {
        super(7, false);
    }
}
