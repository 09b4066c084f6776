/*
 * Static helpers that switch NFC on or off through the given adapter; a null adapter throws.
 */
package app.mdm.bridge;

import android.nfc.NfcAdapter;

public abstract class NfcToggle {
    public static void enableNfc(NfcAdapter adapter) {
        adapter.enable();
    }

    public static void disableNfc(NfcAdapter adapter) {
        adapter.disable();
    }
}
