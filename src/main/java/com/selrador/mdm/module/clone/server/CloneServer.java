/*
 * Runs a socket server on the port held in the shared CloneState singleton and passes each
 * incoming message to this instance's CloneController. When binding fails, it stops the server
 * stored in CloneState, raises the port by one and starts a new instance there. Other errors are
 * reported to every registered listener as a tethering error.
 */
package com.selrador.mdm.module.clone.server;

import android.util.Log;

import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import java.net.BindException;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import config.ListenerRegistry;

import listener.CloneListener;

import app.log.MdmDataUtils;

import socket.ClientConnection;

import util.AppUtils;

import transport.SocketServer;

public final class CloneServer extends SocketServer {
    public final CloneController controller = new CloneController();

    public CloneServer() {
        // The port is read once, here, so CloneState.port must be updated before a replacement
        // server is constructed.
        super(new InetSocketAddress(CloneState.getInstance().port));
    }

    @Override
    public void onError(Exception ex) {
        if (ex instanceof BindException) {
            // Port already in use: stop this server and restart on the next port
            CloneState cloneState = CloneState.getInstance();
            if (cloneState.server != null) {
                try {
                    cloneState.server.stop("");
                } catch (Exception e) {
                    MdmDataUtils.logError(Log.getStackTraceString(e));
                }
                // The reference is cleared even when stop throws.
                cloneState.server = null;
            }
            // For example, 8080 becomes 8081, and each further bind failure moves it up by one
            // more.
            cloneState.port++;

            cloneState.server = new CloneServer();
            cloneState.server.start();
            // Start the service again so its onStartCommand redraws the QR with the new port
            AppUtils.startService(ServerService.class);
        } else {
            ArrayList<CloneListener> listeners = (ArrayList<CloneListener>) ListenerRegistry.getInstance().listeners;
            for (CloneListener listener : listeners) {
                ((CloneMotherActivity) listener).showTetheringError(1);
            }
        }
    }

    @Override
    public void onMessage(ClientConnection request, String message) {
        // Each server owns its own controller, so a server restarted after a bind failure starts
        // with a new controller.
        controller.message(request, message);
    }
}
