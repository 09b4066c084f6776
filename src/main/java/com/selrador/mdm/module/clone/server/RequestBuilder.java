package com.selrador.mdm.module.clone.server;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;

import app.log.MdmDataUtils;
import socket.Connection;

/**
 * Client end of a clone connection, opened from the child device to the mother's server. The
 * address comes as a URL (scheme://host:port?query); only host and port are used. Messages from
 * the mother arrive on a reader thread in onMessage.
 */
public abstract class RequestBuilder {
    private static final int CONNECT_TIMEOUT_MS = 10000;

    public final URI uri;
    // Not open until connectBlocking succeeds; callers ask socket.isOpen() before reusing a client.
    public volatile Connection socket = Connection.notConnected();

    public RequestBuilder(String url) {
        this.uri = URI.create(url);
    }

    /** Connects and starts reading; true once the connection is open. */
    public boolean connectBlocking() {
        try {
            Socket raw = new Socket();
            raw.connect(new InetSocketAddress(uri.getHost(), uri.getPort()), CONNECT_TIMEOUT_MS);
            Connection connection = new Connection(raw);
            socket = connection;
            Thread reader = new Thread(() -> readLoop(connection), "clone-client");
            reader.setDaemon(true);
            reader.start();
            return true;
        } catch (IOException e) {
            MdmDataUtils.logError(Log.getStackTraceString(e));
            return false;
        }
    }

    public void send(String message) throws IOException {
        socket.send(message);
    }

    public void close(int code) {
        socket.close(code);
    }

    private void readLoop(Connection connection) {
        try {
            String message;
            while ((message = connection.read()) != null) {
                onMessage(message);
            }
        } catch (IOException e) {
            if (connection.isOpen()) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        } finally {
            connection.close(1000);
        }
    }

    public abstract void onMessage(String message);
}
