/*
 * Handles JSON text from a clone socket connection by reading the action field of an
 * ActionDataEntity. A "connect" action replies with the clone data held in the shared CloneState,
 * closes that connection, and dispatches a config-complete event with the peer's IMEI. A "sendMsg"
 * action parses the received CloneEntity, swaps the receive screen for the completion screen, and
 * starts a task that applies the configuration. It then closes and clears the connection stored in
 * CloneState. Other actions are ignored, and failures are logged, not thrown.
 */
package com.selrador.mdm.module.clone.server;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.ImeiParamsEntity;
import com.selrador.mdm.module.clone.view.CloneReceiveActivity;
import com.selrador.mdm.module.clone.view.CloneReceiveCompleteActivity;

import app.context.AppContext;

import util.AppUtils;
import app.config2.ConfigApplyTask;

import coroutine.CoroutineBuilder;

import app.log.MdmDataUtils;

import manager.AppInstallManager;

import socket.Connection;

import com.blankj.utilcode.util.ActivityUtils;
import util.JsonParser;

@Keep
class CloneController {
    public CloneController() {}

    /**
     * Answers a "connect" request. A null connection returns before the payload is parsed, so
     * nothing is sent or dispatched.
     */
    private void sendCloneConfig(Connection request, String connect) {
        if (request == null)
            return;

        final ImeiParamsEntity connectEntity = JsonParser.fromJson(ImeiParamsEntity.class, connect);
        final CloneState cloneState = CloneState.getInstance();
        final String imei = connectEntity.getImei();

        try {
            final CloneEntity cloneEntity = cloneState.cloneEntity;
            // The reply wraps the clone data as a "sendMsg" action, which is the action that
            // message parses on the receiving side.
            final ActionDataEntity actionData = new ActionDataEntity("sendMsg", cloneEntity.toString());

            final String msg = actionData.toString();

            request.send(msg);
            // The connection is closed once the single reply is sent. Any throwable from send or
            // close skips to the log, so the event below is dispatched only when both succeed.
            request.close(1000);

            final AppInstallManager dispatcher = AppInstallManager.getInstance();
            // The event carries the IMEI taken from the peer's connect payload.
            dispatcher.dispatch(new ActionObjectEntity("EVENT_CONFIG_COMPLETE_ACTION", imei));
        } catch (Throwable throwable) {
            String error = "向子设备发送克隆数据失败:" + Log.getStackTraceString(throwable);
            MdmDataUtils.logError(error);
        }
    }

    /**
     * Called by CloneServer.onMessage for each text message.
     */
    public void message(Connection request, String message) {
        try {
            final ActionDataEntity data = JsonParser.fromJson(ActionDataEntity.class, message);
            if (TextUtils.equals("connect", data.getAction())) {
                sendCloneConfig(request, data.getData());
            } else if (TextUtils.equals("sendMsg", data.getAction())) {
                // The payload is parsed before any screen changes, so a bad payload lands in the
                // outer catch with the screens untouched.
                final CloneEntity cloneEntity = JsonParser.fromJson(CloneEntity.class, data.getData());
                AppContext get = AppContext.getInstance();
                Intent intent = new Intent(get.context, CloneReceiveCompleteActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                get.context.startActivity(intent);

                // Replace the receive screen with the completion screen
                ActivityUtils.finishActivity(CloneReceiveActivity.class);

                // The configuration is applied asynchronously in the app scope, after the
                // completion screen has been requested.
                CoroutineBuilder.launch(AppUtils.getScope(), null, null, new ConfigApplyTask(cloneEntity, null), 3);
                CloneState cloneState = CloneState.getInstance();
                RequestBuilder request0 = cloneState.connection;
                // A failure to close is only logged, and the field is cleared either way, so no
                // stale connection stays in CloneState.
                if (request0 != null) {
                    try {
                        request0.close(1000);
                    } catch (Exception e) {
                        MdmDataUtils.logError(Log.getStackTraceString(e));
                    }
                    cloneState.connection = null;
                }
            }
        } catch (Exception e) {
            String error = Log.getStackTraceString(e);
            MdmDataUtils.logError(error);
        }
    }
}
