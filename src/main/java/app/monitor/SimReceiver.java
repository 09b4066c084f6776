/*
 * On any non-null broadcast, reads the per-slot SIM flags from MdmManager and disables slot 1
 * and/or slot 2 through SimUtils for each flag that is false. A true flag never re-enables a slot.
 */
package app.monitor;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import app.log.MdmDataUtils;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.mdm.bridge.ContextBroadcastReceiver;
import kotlin.jvm.internal.Intrinsics;
import app.device4.SimUtils;

public final class SimReceiver extends ContextBroadcastReceiver {
    @Override
    public final void handleIntent(Intent intent) {
        if (intent != null) {
            // Before API 30 SimUtils reaches the phone service, whose RemoteException is only logged here.
            try {
            // Both slots share one try block, so an exception while handling slot 1 skips slot 2.
            boolean sim1Enabled = MdmManager.getInstance().getSim1Enabled();
            Context context = this.context;
            if (!sim1Enabled) {
                Intrinsics.checkNotNullExpressionValue(context, "mContext");
                SimUtils.setSimEnabled(1, context, false);
            }
            if (!MdmManager.getInstance().getSim2Enabled()) {
                Intrinsics.checkNotNullExpressionValue(context, "mContext");
                SimUtils.setSimEnabled(2, context, false);
            }
            } catch (RemoteException e) {
                MdmDataUtils.logError(e.toString());
            }
        }
    }
}
