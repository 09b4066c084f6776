package transport;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.log.MdmDataUtils;
import socket.ClientConnection;

/**
 * Server the mother device runs on its hotspot. start() returns at once; binding and accepting run
 * on a thread of their own, so a failed bind (BindException) reaches onError rather than start's
 * caller. Each child gets a reader thread that hands every message line to onMessage.
 */
public abstract class SocketServer {
    private final InetSocketAddress address;
    private final List<ClientConnection> connections = new CopyOnWriteArrayList<>();
    private volatile ServerSocket serverSocket;
    private volatile boolean stopped;

    public SocketServer(InetSocketAddress address) {
        this.address = address;
    }

    public void start() {
        Thread thread = new Thread(this::acceptLoop, "clone-server");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop(String reason) {
        stopped = true;
        ServerSocket server = serverSocket;
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
        for (ClientConnection connection : connections) {
            connection.close(1001);
        }
        connections.clear();
    }

    private void acceptLoop() {
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(address);
            serverSocket = server;
            if (stopped) {
                server.close();
                return;
            }
            while (!stopped) {
                Socket socket = server.accept();
                ClientConnection connection = new ClientConnection(socket);
                connections.add(connection);
                Thread reader = new Thread(() -> readLoop(connection), "clone-client");
                reader.setDaemon(true);
                reader.start();
            }
        } catch (IOException e) {
            // Closing the server socket in stop() ends accept with an exception that is no error.
            if (!stopped) {
                onError(e);
            }
        }
    }

    private void readLoop(ClientConnection connection) {
        try {
            String message;
            while ((message = connection.read()) != null) {
                onMessage(connection, message);
            }
        } catch (IOException e) {
            if (!stopped) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        } finally {
            connection.close(1000);
            connections.remove(connection);
        }
    }

    public abstract void onError(Exception ex);

    public abstract void onMessage(ClientConnection request, String message);
}
