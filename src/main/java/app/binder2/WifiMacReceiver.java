/*
 * When a broadcast carries a networkInfo extra in the CONNECTED state, reads the device Wi-Fi MAC
 * address, logs it and stores it in the persist.wifi.macaddress system property. Null intents,
 * missing extras, other states and empty addresses leave the property unchanged.
 */
package app.binder2;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.SystemProperties;
import android.text.TextUtils;

import app.log.MdmDataUtils;
import app.mdm.bridge.ContextBroadcastReceiver;
import util.AppUtils;
import text.StringUtils;
import util.GpsNfcController;

public final class WifiMacReceiver extends ContextBroadcastReceiver {

    @Override // app.mdm.bridge.ContextBroadcastReceiver
    public final void handleIntent(Intent intent) {
        NetworkInfo networkInfo;
        if (intent != null && (networkInfo = (NetworkInfo) AppUtils.getParcelableExtra(intent, "networkInfo", NetworkInfo.class)) != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            String mac = GpsNfcController.getMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                MdmDataUtils.logInfo(StringUtils.concat("wifiMac is::", mac));
                SystemProperties.set("persist.wifi.macaddress", mac);
            }
        }
    }
}
