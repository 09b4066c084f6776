/*
 * Starts ServerService when notified of opening and stops it when notified of closing. The
 * HotspotConfig.getInstance() result before each call is discarded.
 */
package app.clone;

import com.selrador.mdm.module.clone.server.ServerService;

import util.AppUtils;
import app.config2.ApStateCallback;
import app.config2.HotspotConfig;

public final class ServerServiceCallback extends ApStateCallback {
    public ServerServiceCallback() {
        super();
    }

    @Override
    public final void onOpened() {
        HotspotConfig.getInstance();
        AppUtils.startService(ServerService.class);
    }

    @Override
    public final void onClosed() {
        HotspotConfig.getInstance();
        AppUtils.stopService(ServerService.class);
    }
}
