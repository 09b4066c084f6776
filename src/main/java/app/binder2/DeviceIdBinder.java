/*
 * Publishes device identifiers into persistent system properties and remaps held arrow keys to
 * other key codes. Construction adds the binder to the shared binders list and links a death
 * handler with id 1 so the entry is dropped when the peer dies. It then copies the first ICCID,
 * the serial, two IMEIs and two IMSIs into persist.sys.* properties, writing an empty string
 * wherever a value is null. onKeyEvent acts only on the first repeat of a held key.
 */
package app.binder2;

import android.os.Binder;
import android.os.Build;
import android.os.SystemProperties;
import android.view.KeyEvent;

import app.listener.KeyEventListener;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.ArrayList;

import manager.AppInstallManager;
import util.DeviceUtils;
import util.GpsNfcController;

public final class DeviceIdBinder extends Binder implements KeyEventListener {

    public DeviceIdBinder() {
        // The contains check keeps the shared list free of duplicate entries for this binder.
        ArrayList arrayList = AppInstallManager.getInstance().binders;
        if (!arrayList.contains(this)) {
            arrayList.add(this);
        }
        linkToDeath(new BinderDeathHandler(this, 1), 0);
        String[] iccids = MdmManager.getInstance().listIccid();
        // Only the first ICCID is published; a null array and a null first entry both end up as an
        // empty string.
        String iccid = iccids != null ? iccids[0] : null;
        if (iccid == null) {
            iccid = "";
        }
        SystemProperties.set("persist.sys.getIccid", iccid);
        SystemProperties.set("persist.sys.getSn", Build.getSerial());
        String[] imeis = MdmManager.getInstance().listImei();
        String imei1 = imeis != null ? imeis[0] : null;
        if (imei1 == null) {
            imei1 = "";
        }
        SystemProperties.set("persist.sys.getImei1", imei1);
        // listImei is called again for the second slot; a non-null array must hold at least two
        // entries or reading index 1 throws.
        String[] imeis2 = MdmManager.getInstance().listImei();
        String imei2 = imeis2 != null ? imeis2[1] : null;
        if (imei2 == null) {
            imei2 = "";
        }
        SystemProperties.set("persist.sys.getImei2", imei2);
        // IMSIs are read by index 0 and 1 from separate getImsis calls, and a null entry becomes
        // an empty string.
        String imsi1 = GpsNfcController.getImsis()[0];
        if (imsi1 == null) {
            imsi1 = "";
        }
        SystemProperties.set("persist.sys.getImsi1", imsi1);
        String imsi2 = GpsNfcController.getImsis()[1];
        if (imsi2 == null) {
            imsi2 = "";
        }
        SystemProperties.set("persist.sys.getImsi2", imsi2);
    }

    @Override
    public final void onKeyEvent(KeyEvent keyEvent) {
        // Codes 19 to 22 are the D-pad up, down, left and right keys; a held key sends its
        // substitute once, when the repeat count is exactly 1, so the initial press and later
        // repeats send nothing. Up maps to volume up, down to volume down, left to 220 and right
        // to 221.
        switch (keyEvent.getKeyCode()) {
            case 19:
                if (keyEvent.getRepeatCount() == 1) {
                    DeviceUtils.sendKey(KeyEvent.KEYCODE_VOLUME_UP);
                    return;
                }
                return;
            case 20:
                if (keyEvent.getRepeatCount() == 1) {
                    DeviceUtils.sendKey(KeyEvent.KEYCODE_VOLUME_DOWN);
                    return;
                }
                return;
            case 21:
                if (keyEvent.getRepeatCount() == 1) {
                    DeviceUtils.sendKey(220);
                    return;
                }
                return;
            case 22:
                if (keyEvent.getRepeatCount() == 1) {
                    DeviceUtils.sendKey(221);
                    return;
                }
                return;
            default:
        }
    }
}
