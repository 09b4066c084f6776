/*
 * For any broadcast it receives, applies the stored "policyNfc" policy without looking at the
 * intent. Mode 0 turns NFC off when it is on, and mode 1 turns it on when it is off.
 */
package app.monitor;

import android.content.Intent;
import android.nfc.NfcAdapter;

import com.selrador.mdm.core.room.PolicyEntity;

import app.mdm.bridge.ContextBroadcastReceiver;
import common.DeviceInfoHelper;
import app.log.MdmDataUtils;

public final class NfcReceiver extends ContextBroadcastReceiver {
    @Override
    public final void handleIntent(Intent intent) {
        PolicyEntity policyByName = MdmDataUtils.getPolicyByName("policyNfc");
        if (policyByName != null) {
            boolean z = false;
            // Without an NFC adapter z stays false, so mode 1 still calls setNfcEnabled(true).
            NfcAdapter defaultAdapter = NfcAdapter.getDefaultAdapter(this.context);
            if (defaultAdapter != null) {
                z = defaultAdapter.isEnabled();
            }
            MdmDataUtils.logInfo("nfcEnabled is:::" + z);
            if (policyByName.getMode() == 0 & z) {
                DeviceInfoHelper.setNfcEnabled(false);
            }
            if ((policyByName.getMode() == 1) & (!z)) {
                DeviceInfoHelper.setNfcEnabled(true);
            }
        }
    }
}
