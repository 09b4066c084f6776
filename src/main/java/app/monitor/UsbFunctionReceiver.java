package app.monitor;

import android.content.Intent;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.mdm.bridge.ContextBroadcastReceiver;

/**
 * USB listener
 */
public final class UsbFunctionReceiver extends ContextBroadcastReceiver {

    /**
     * Handle broadcast information: re-apply the current USB function
     */
    @Override
    public final void handleIntent(final Intent intent) {
        // Writes back the function already reported, so the stored USB setting is applied again
        // after each broadcast.
        MdmManager.getInstance().setUsbCurrentFunction(MdmManager.getInstance().getUsbCurrentFunction());
    }
}
