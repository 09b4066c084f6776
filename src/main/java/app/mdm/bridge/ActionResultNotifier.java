/*
 * Logs the outcome of a WifiManager action at info level, building each message through u52e_2
 * from the stored kind and fixed Chinese labels.
 */
package app.mdm.bridge;

import android.net.wifi.WifiManager;

import androidx.datastore.preferences.protobuf.u52e_2;

import app.log.MdmDataUtils;

public final class ActionResultNotifier implements WifiManager.ActionListener {
    public final int kind;

    public ActionResultNotifier(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(int reason) {
        // On failure the reason code is formatted into the message as well; nothing else reacts,
        // so a failure only reaches the log.
        String build = u52e_2.֏(this.kind, reason, "忘记", "失败，原因");
        MdmDataUtils.logInfo(build);
    }

    @Override
    public void onSuccess() {
        String build = u52e_2.ׯ(this.kind, "忘记", "成功");
        MdmDataUtils.logInfo(build);
    }
}
