/*
 * Network callback that acts according to the kind given at construction. Kind 0 passes both
 * availability and loss through to IdentifierState.syncState. Any other kind does more when a
 * network becomes available: it may launch a task, enables the MDM service, reports
 * NetworkAvailable, acquires the AppContainer lock and, if none is stored, saves a first
 * activation date. On loss it reports NetworkLOSE.
 */
package app.identifier;

import android.net.ConnectivityManager;
import android.net.Network;
import android.text.TextUtils;
import android.util.Log;

import app.coroutine.TaskInfo;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import manager.AppInstallManager;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import app.network.api.ServerHosts;
import app.storage2.MdmUtils;
import okhttp3.internal.Util;
import com.blankj.utilcode.util.TimeUtils;
import app.update.MineResultHandler;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import device.power.AppContainer;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    // Selects which callback behaviour this instance uses
    public final int kind;

    public NetworkStateCallback(int i) {
        this.kind = i;
    }

    private final void handleAvailable(Network network) {
        super.onAvailable(network);
        // The preference defaults to true. Even when it is set, the task is skipped for one fixed
        // MDM id.
        boolean booleanValue = ((Boolean) MdmUtils.getPreference("mdmNetworkShouldConfig", true)).booleanValue();
        String responseText = null;
        if (booleanValue && !TextUtils.equals("86844302000102", MdmManager.getInstance().getMdmId())) {
            AppUtils.launchTask(new TaskInfo(1, null, 8), new MineResultHandler(8), new MineResultHandler(9));
        }
        MdmConfigFunction.INSTANCE.setMdmServiceEnable();
        AppInstallManager.getInstance().handleAction(new ActionObjectEntity("NetworkAvailable", null));
        AppContainer.getInstance().lock.acquire(null);
        // Record the first activation date once, preferring the server time
        if (TextUtils.isEmpty(MdmManager.getInstance().readFromNv("first_activation_date", null))) {
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(ServerHosts.url("http://mdmapi.vendor.example:80/mdm-api/device/time"));
                Request request = requestBuilder.build();
                // execute() performs the request synchronously, so the callback's thread waits for
                // the server.
                Response response = new OkHttpClient.Builder().build().newCall(request).execute();
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        responseText = responseBody.string();
                    }
                }
                response.close();
            } catch (Exception e) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
            // The local time is kept unless the body parses as a long. A body of "12345" gives
            // 12345 ms, while a non-numeric body leaves the local value.
            long currentTimeMillis = System.currentTimeMillis();
            if (responseText != null) {
                byte[] buffer = Util.EMPTY_BYTE_ARRAY;
                try {
                    currentTimeMillis = Long.parseLong(responseText);
                } catch (NumberFormatException unused) {
                }
            }
            Object formatted;
            try {
                // The pattern yields date digits, a literal T, time digits and a literal Z,
                // rendered in UTC.
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
                formatted = Instant.ofEpochMilli(currentTimeMillis).atZone(ZoneId.of("UTC")).format(formatter);
            } catch (Throwable e) {
                formatted = kotlin.ResultKt.createFailure(e);
            }
            // A formatting exception is wrapped as a Result failure. In that case the same pattern
            // is applied through TimeUtils.millis2String instead.
            if ((formatted instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) formatted).exception : null) != null) {
                formatted = TimeUtils.millis2String(currentTimeMillis, "yyyyMMdd'T'HHmmss'Z'");
            }
            String activationDate = (String) formatted;
            // The emptiness check above means this value is written only the first time.
            MdmManager.getInstance().writeToNv("first_activation_date", activationDate);
        }
    }

    /**
     * Handles loss for every kind other than 0 by reporting NetworkLOSE to the install manager.
     */
    private final void handleLost(Network network) {
        super.onLost(network);
        AppInstallManager.getInstance().handleAction(new ActionObjectEntity("NetworkLOSE", null));
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        // Kind 0 only resynchronises the state. Every other value runs the full availability
        // handling.
        switch (this.kind) {
            case 0:
                super.onAvailable(network);
                IdentifierState.syncState();
                return;
            default:
                handleAvailable(network);
                return;
        }
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                super.onLost(network);
                IdentifierState.syncState();
                return;
            default:
                handleLost(network);
                return;
        }
    }
}
