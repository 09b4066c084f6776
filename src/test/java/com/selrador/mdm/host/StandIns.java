package com.selrador.mdm.host;


import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import app.network.api.ServerHosts;
import com.selrador.mdm.core.NativeFunc;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import standin.mdm.MdmBackend;

/**
 * The backend stand-in and an MQTT broker (Moquette, in memory), run in this JVM on this machine
 * for tests and the start command. Started once per JVM, on the ports of mdm.server / mdm.broker
 * when those are set and free ports otherwise; the two properties then name them, so the app's
 * fixed hosts reach them (ServerHosts).
 */
public final class StandIns {
    public static MdmBackend backend;
    public static Server broker;
    static int mqttPort;
    // "clientId topic" for every subscription the broker has taken
    public static final List<String> subscriptions = new CopyOnWriteArrayList<>();
    static final String TAKEN = "standins.taken";

    private StandIns() {
    }

    public static synchronized MdmBackend start() throws Exception {
        if (backend == null) {
            mqttPort = port(ServerHosts.BROKER);
            Properties props = new Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", String.valueOf(mqttPort));
            props.setProperty("websocket_port", "disabled");
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            broker = new Server();
            broker.startServer(new MemoryConfig(props), Collections.singletonList(new AbstractInterceptHandler() {
                @Override
                public String getID() {
                    return "standins";
                }

                @Override
                public void onSubscribe(InterceptSubscribeMessage msg) {
                    subscriptions.add(msg.getClientID() + " " + msg.getTopicFilter());
                }

                @Override
                public void onSessionLoopError(Throwable error) {
                }
            }));
            File data = new File(System.getProperty("java.io.tmpdir"), "mdm-backend-" + ProcessHandle.current().pid());
            backend = new MdmBackend(data, "tcp://127.0.0.1:" + mqttPort).start(port(ServerHosts.SERVER));
            System.setProperty(TAKEN, "true");
            System.out.println("Stand-ins: backend http://127.0.0.1:" + backend.port() + "/, broker tcp://127.0.0.1:" + mqttPort);
        }
        // Set at each start, as a test that ran between may have pointed them elsewhere.
        System.setProperty(ServerHosts.BROKER, "127.0.0.1:" + mqttPort);
        System.setProperty(ServerHosts.SERVER, "127.0.0.1:" + backend.port());
        System.setProperty(NativeFunc.AI_URL, "http://127.0.0.1:" + backend.port() + "/ai/chat");
        return backend;
    }

    private static int port(String property) throws IOException {
        // Ports a StandIns of another Robolectric sandbox (its own copy of this class) has taken are not reused.
        String value = Boolean.getBoolean(TAKEN) ? "" : System.getProperty(property, "");
        int colon = value.lastIndexOf(':');
        if (colon >= 0) {
            return Integer.parseInt(value.substring(colon + 1));
        }
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
