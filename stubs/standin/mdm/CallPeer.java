// Stand-in for a developer console at the other end of a call or remote-control session: a second MQTT client that answers the device's signalling; no media.
package standin.mdm;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The console peerId on the broker. It listens on mdm/system/developer/chat/<peerId> and
 * .../control/<peerId>, keeps every signal it gets (event name and parameters), and answers on the
 * caller's topic the way a console does: an invite is accepted (newPeer), a device that takes the
 * console's call (newPeer) gets an offer, an offer gets an answer, and each description it sends
 * (receive only: the console sends no media) is followed by one host candidate. Signals
 * go out as the device sends them: {"action":"chat","data":"{\"eventName\":...,\"data\":{...}}"}.
 */
public final class CallPeer implements AutoCloseable {
    /** "chat offer {...}" or "control invite {...}": what the device sent, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    public final String peerId;
    /** How an invite is met: "newPeer" takes it, "refuse" refuses it (busy), null leaves it unanswered. */
    public volatile String onInvite = "newPeer";
    private final MqttClient client;

    public CallPeer(String broker, String peerId) throws MqttException {
        this.peerId = peerId;
        client = new MqttClient(broker, "console-" + peerId, new MemoryPersistence());
        MqttConnectOptions options = new MqttConnectOptions();
        options.setCleanSession(true);
        client.connect(options);
        client.subscribe(new String[]{"mdm/system/developer/chat/" + peerId, "mdm/system/developer/control/" + peerId}, new int[]{1, 1},
                new org.eclipse.paho.client.mqttv3.IMqttMessageListener[]{this::arrived, this::arrived});
    }

    /** Whether a signal of this kind ("chat" or "control") and event has come. */
    public boolean got(String kind, String event) {
        return received.stream().anyMatch(line -> line.startsWith(kind + " " + event + " "));
    }

    /** Sends event with its parameters to the device on its chat or control topic. */
    public void send(String kind, String deviceId, String event, JsonObject data) throws MqttException {
        data.addProperty("fromId", peerId);
        JsonObject command = new JsonObject();
        command.addProperty("eventName", event);
        command.add("data", data);
        JsonObject action = new JsonObject();
        action.addProperty("action", "chat");
        action.addProperty("data", command.toString());
        client.publish("mdm/system/developer/" + kind + "/" + deviceId, new MqttMessage(action.toString().getBytes(StandardCharsets.UTF_8)));
    }

    private void arrived(String topic, MqttMessage message) throws MqttException {
        String kind = topic.contains("/control/") ? "control" : "chat";
        JsonObject action = JsonParser.parseString(new String(message.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject command = JsonParser.parseString(action.get("data").getAsString()).getAsJsonObject();
        String event = command.get("eventName").getAsString();
        JsonObject data = command.getAsJsonObject("data");
        received.add(kind + " " + event + " " + data);
        String from = data.has("fromId") ? data.get("fromId").getAsString() : null;
        if (from == null) {
            return;
        }
        switch (event) {
            case "invite": {
                if ("refuse".equals(onInvite)) {
                    JsonObject refuse = new JsonObject();
                    refuse.addProperty("refuseType", 0);
                    send(kind, from, "refuse", refuse);
                } else if (onInvite != null) {
                    send(kind, from, onInvite, new JsonObject());
                }
                break;
            }
            case "newPeer": {
                // The device took this console's call: the console offers its media.
                JsonObject offer = new JsonObject();
                offer.addProperty("userId", from);
                offer.addProperty("sdp", description("m=audio 9 UDP/TLS/RTP/SAVPF 111"));
                send(kind, from, "offer", offer);
                candidate(kind, from);
                break;
            }
            case "offer": {
                JsonObject answer = new JsonObject();
                answer.addProperty("userId", from);
                answer.addProperty("sdp", description(data.get("sdp").getAsString()));
                send(kind, from, "answer", answer);
                candidate(kind, from);
                break;
            }
            case "answer":
                candidate(kind, from);
                break;
            default:
        }
    }

    // The console's description: one m-section for each of those the offer has (its own offer: audio), receiving only.
    private static String description(String offer) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=console\r\nt=0 0\r\n");
        int mid = 0;
        for (String line : offer.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sdp.append(line).append("\r\nc=IN IP4 0.0.0.0\r\na=ice-ufrag:cons\r\na=ice-pwd:console-has-no-media00\r\na=mid:")
                        .append(mid++).append("\r\na=recvonly\r\n");
            }
        }
        return sdp.toString();
    }

    private void candidate(String kind, String to) throws MqttException {
        JsonObject candidate = new JsonObject();
        candidate.addProperty("userId", to);
        candidate.addProperty("id", "0");
        candidate.addProperty("label", 0);
        candidate.addProperty("candidate", "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host");
        send(kind, to, "iceCandidate", candidate);
    }

    @Override
    public void close() throws MqttException {
        if (client.isConnected()) {
            client.disconnect();
        }
        client.close();
    }
}
