/*
 * Runs one of three steps of joining a clone session, chosen by kind. Kind 0 does the blocking
 * work: it reuses an open CloneSocketClient from CloneState or creates and connects a new one to
 * the hotspot host. On success it posts kind 1 to MainHandler.handler and sends a connect message;
 * on failure it posts kind 2. Kind 1 moves from CloneChildActivity to CloneReceiveActivity, and
 * any other kind dismisses the loading view and shows the connect-failure toast.
 */
package app.clone;

import android.os.SystemClock;
import android.text.TextUtils;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.ImeiParamsEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.clone.server.CloneSocketClient;
import com.selrador.mdm.module.clone.server.CloneState;
import com.selrador.mdm.module.clone.view.CloneChildActivity;
import com.selrador.mdm.module.clone.view.CloneReceiveActivity;

import java.util.concurrent.TimeUnit;

import util.AppUtils;
import util.MainHandler;
import app.config2.HotspotConfig;
import toast.ToastUtil;
public final class WifiConnectTask implements Runnable {

    /**
     * 0 connects, 1 navigates after success, and any other value reports failure.
     */
    public final int kind;
    public final CloneWifiPresenter presenter;

    public WifiConnectTask(CloneWifiPresenter cloneWifiPresenter, int i) {
        this.kind = i;
        this.presenter = cloneWifiPresenter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CloneState state = CloneState.getInstance();
                CloneSocketClient client = state.connection;
                // c is true only when a connection exists and its socket is open; in that case no
                // new client is created.
                boolean c = (client == null || !client.socket.isOpen()) ? false : true;
                if (!c) {
                    try {
                        StringBuilder builder = new StringBuilder();
                        String target = builder.append("?userId=").append(MdmManager.getInstance().getMdmId()).toString();
                        StringBuilder ahead = new StringBuilder("ws://");
                        HotspotConfig companion2 = HotspotConfig.getInstance();
                        String c2 = TextUtils.isEmpty(companion2.host) ? "192.168.43.1" : companion2.host;
                        StringBuilder host = ahead.append(c2).append(":");
                        HotspotConfig companion3 = HotspotConfig.getInstance();
                        StringBuilder port = host.append(companion3.port).append(target);
                        state.connection = new CloneSocketClient(port.toString());
                    } catch (Exception ignored) {
                    }
                    // If construction threw, state.connection keeps its earlier value, which may
                    // be null or closed. Connecting a null client throws and lands in the catch
                    // below, so c becomes false.
                    try {
                        CloneSocketClient created = state.connection;
                        TimeUnit unit = TimeUnit.SECONDS;
                        c = created.connectBlocking();
                    } catch (Throwable th) {
                        c = false;
                    }
                }
                if (c) {
                    // The screen switch is posted first, and the connect message is sent two
                    // seconds later on this thread.
                    MainHandler.handler.post(new WifiConnectTask(this.presenter, 1));
                    SystemClock.sleep(2000);
                    CloneState current = CloneState.getInstance();
                    String message = new ActionDataEntity("connect", new ImeiParamsEntity(null, null, 3, null).toString()).toString();
                    try {
                        CloneSocketClient connection = current.connection;
                        // The connection is read again from CloneState, and the send is skipped if
                        // it is null. A send exception only shows the failure toast on the main
                        // handler, with no retry.
                        if (connection != null) {
                            connection.send(message);
                        }
                    } catch (Exception e) {
                        MainHandler.handler.post(() -> ToastUtil.show(R.string.connect_to_ap_failed));
                    }
                    return;
                }
                MainHandler.handler.post(new WifiConnectTask(this.presenter, 2));
                return;
            case 1:
                // Does nothing when ؠ() yields no activity.
                CloneChildActivity cloneChildActivity = (CloneChildActivity) this.presenter.ؠ();
                if (cloneChildActivity != null) {
                    AppUtils.startActivity(CloneReceiveActivity.class);
                    cloneChildActivity.finish();
                    return;
                }
                return;
            // Reached by kind 2 and by any kind other than 0 and 1.
            default:
                CloneChildActivity cloneChildActivity2 = (CloneChildActivity) this.presenter.ؠ();
                if (cloneChildActivity2 != null) {
                    cloneChildActivity2.dismissLoading();
                    ToastUtil.show(R.string.connect_to_ap_failed);
                    return;
                }
                return;
        }
    }
}
