// Stand-in for WebRTC's org.webrtc.PeerConnection (not served for the JVM): writes and takes SDP and gathers host candidates; no ICE checks, DTLS or media run.
package org.webrtc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * One connection to one peer. Descriptions are written from the tracks added (one m-section each;
 * an answer takes the offer's m-sections in order), the signaling state follows offer and answer as
 * in WebRTC, and setting a local description gathers one host candidate per IPv4 address of this
 * machine, each on a UDP socket of its own. A remote description that sends a stream (a=msid) is
 * reported as that stream. With a remote candidate the ICE state goes to CHECKING and stays there:
 * no connectivity checks run, so the connection never connects and no media flows.
 */
public class PeerConnection {
    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    /** A STUN/TURN server; the app names none, and only host candidates are gathered. */
    public static class IceServer {
    }

    public interface Observer {
        void onIceCandidate(IceCandidate candidate);

        void onIceConnectionChange(IceConnectionState newState);

        void onAddStream(MediaStream stream);
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    private final Executor signalingThread;
    private final Observer observer;
    private final List<MediaStreamTrack> tracks = new ArrayList<>();
    private String streamId = "stream";
    private final String iceUfrag = token(4);
    private final String icePwd = token(24);
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private int sessionVersion = 2;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final List<DatagramSocket> sockets = new ArrayList<>();

    PeerConnection(Executor signalingThread, Observer observer) {
        this.signalingThread = signalingThread;
        this.observer = observer;
    }

    /**
     * Returns nothing, while WebRTC's addTrack returns the track's RtpSender; only the first
     * stream id is kept, and one id is shared by every track's a=msid line, where WebRTC keeps the
     * stream ids of each track apart.
     */
    public synchronized void addTrack(MediaStreamTrack track, List<String> streamIds) {
        tracks.add(track);
        if (!streamIds.isEmpty()) {
            streamId = streamIds.get(0);
        }
    }

    /**
     * The constraints are ignored, while WebRTC reads them (for example, to offer to receive audio
     * or video with no track to send), so this offer has exactly one m-section per added track.
     */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp;
            synchronized (this) {
                if (signalingState == SignalingState.CLOSED) {
                    sdp = null;
                } else {
                    StringBuilder body = new StringBuilder();
                    List<String> mids = new ArrayList<>();
                    for (MediaStreamTrack track : tracks) {
                        String mid = String.valueOf(mids.size());
                        mids.add(mid);
                        mediaSection(body, track.kind(), mid, "sendrecv", track);
                    }
                    sdp = session(mids) + body;
                }
            }
            if (sdp == null) {
                sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp));
            }
        });
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> {
            String sdp = null;
            synchronized (this) {
                if (signalingState == SignalingState.HAVE_REMOTE_OFFER) {
                    StringBuilder body = new StringBuilder();
                    List<String> mids = new ArrayList<>();
                    List<MediaStreamTrack> unused = new ArrayList<>(tracks);
                    for (List<String> section : sections(remoteDescription.description)) {
                        String kind = section.get(0).substring(2).split(" ")[0];
                        String mid = attribute(section, "mid", String.valueOf(mids.size()));
                        mids.add(mid);
                        String remote = direction(section);
                        MediaStreamTrack track = null;
                        for (MediaStreamTrack candidate : unused) {
                            if (candidate.kind().equals(kind)) {
                                track = candidate;
                                break;
                            }
                        }
                        boolean send = track != null && (remote.equals("sendrecv") || remote.equals("recvonly"));
                        boolean receive = remote.equals("sendrecv") || remote.equals("sendonly");
                        if (send) {
                            unused.remove(track);
                        }
                        mediaSection(body, kind, mid, send ? (receive ? "sendrecv" : "sendonly") : (receive ? "recvonly" : "inactive"),
                                send ? track : null);
                    }
                    sdp = session(mids) + body;
                }
            }
            if (sdp == null) {
                sdpObserver.onCreateFailure("CreateAnswer can't be called before SetRemoteDescription.");
            } else {
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp));
            }
        });
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            String error = apply(description, true);
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            sdpObserver.onSetSuccess();
            gather();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        post(() -> {
            String error = apply(description, false);
            if (error != null) {
                sdpObserver.onSetFailure(error);
                return;
            }
            Set<String> streams = new LinkedHashSet<>();
            for (List<String> section : sections(description.description)) {
                String direction = direction(section);
                String msid = attribute(section, "msid", null);
                if (msid != null && (direction.equals("sendrecv") || direction.equals("sendonly"))) {
                    streams.add(msid.split(" ")[0]);
                }
            }
            for (String stream : streams) {
                observer.onAddStream(new MediaStream(stream));
            }
            sdpObserver.onSetSuccess();
        });
    }

    /** False, as in WebRTC, while there is no remote description to match the candidate to. */
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (this) {
            if (remoteDescription == null || signalingState == SignalingState.CLOSED) {
                return false;
            }
            remoteCandidates.add(candidate);
        }
        post(this::startChecking);
        return true;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized void close() {
        signalingState = SignalingState.CLOSED;
        iceConnectionState = IceConnectionState.CLOSED;
        for (DatagramSocket socket : sockets) {
            socket.close();
        }
        sockets.clear();
    }

    /**
     * Only closes the connection; WebRTC's dispose also disposes its senders, receivers and local
     * streams and frees the native connection.
     */
    public void dispose() {
        close();
    }

    private void post(Runnable task) {
        try {
            signalingThread.execute(task);
        } catch (RejectedExecutionException e) {
            // The factory is disposed: its connections do nothing more.
        }
    }

    // Checks the transition an offer or answer makes and takes it; an error text where WebRTC refuses it.
    private synchronized String apply(SessionDescription description, boolean local) {
        boolean offer = description.type == SessionDescription.Type.OFFER;
        SignalingState from = offer ? SignalingState.STABLE : local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        if (signalingState != from) {
            return "Failed to set " + (local ? "local " : "remote ") + description.type + " sdp: Called in wrong state: " + signalingState;
        }
        if (!offer) {
            // An answer has the offer's m-sections, no more and no fewer.
            String offered = (local ? remoteDescription : localDescription).description;
            // Only the count of m-sections is compared here; WebRTC also refuses an answer whose
            // m-sections differ from the offer's in kind or order, so some answers that WebRTC
            // rejects pass here.
            if (sections(offered).size() != sections(description.description).size()) {
                return "Failed to set " + (local ? "local" : "remote") + " answer sdp: The order of m-lines in answer doesn't match order in offer.";
            }
        }
        if (local) {
            localDescription = description;
        } else {
            remoteDescription = description;
        }
        signalingState = offer ? (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER) : SignalingState.STABLE;
        return null;
    }

    // Host candidates, once, for the first m-section (the others are bundled on it); none without m-sections.
    private void gather() {
        List<IceCandidate> gathered = new ArrayList<>();
        synchronized (this) {
            List<List<String>> sections = sections(localDescription.description);
            if (!sockets.isEmpty() || sections.isEmpty() || signalingState == SignalingState.CLOSED) {
                return;
            }
            String mid = attribute(sections.get(0), "mid", "0");
            int index = 0;
            for (InetAddress address : hostAddresses()) {
                try {
                    DatagramSocket socket = new DatagramSocket(new InetSocketAddress(address, 0));
                    sockets.add(socket);
                    // RFC 8445's priority for a host candidate of component 1.
                    long priority = (126L << 24) + ((long) (65535 - index) << 8) + 255;
                    gathered.add(new IceCandidate(mid, 0, "candidate:" + (index + 1) + " 1 udp " + priority + " "
                            + address.getHostAddress() + " " + socket.getLocalPort() + " typ host generation 0 ufrag " + iceUfrag));
                    index++;
                } catch (SocketException e) {
                    // This address takes no socket: it gives no candidate.
                }
            }
        }
        for (IceCandidate candidate : gathered) {
            observer.onIceCandidate(candidate);
        }
        startChecking();
    }

    // With local and remote candidates WebRTC starts its checks; this stand-in runs none, so CHECKING is as far as it goes.
    private void startChecking() {
        synchronized (this) {
            if (iceConnectionState != IceConnectionState.NEW || sockets.isEmpty() || remoteCandidates.isEmpty()) {
                return;
            }
            iceConnectionState = IceConnectionState.CHECKING;
        }
        observer.onIceConnectionChange(IceConnectionState.CHECKING);
    }

    // This machine's IPv4 addresses; loopback only when there is no other.
    private static List<InetAddress> hostAddresses() {
        List<InetAddress> addresses = new ArrayList<>();
        List<InetAddress> loopback = new ArrayList<>();
        try {
            for (NetworkInterface network : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!network.isUp()) {
                    continue;
                }
                for (InetAddress address : Collections.list(network.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        (address.isLoopbackAddress() ? loopback : addresses).add(address);
                    }
                }
            }
        } catch (IOException e) {
            // No interfaces to read: no candidates.
        }
        return addresses.isEmpty() ? loopback : addresses;
    }

    private String session(List<String> mids) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(sessionId).append(' ').append(sessionVersion++)
                .append(" IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        if (!mids.isEmpty()) {
            sdp.append("a=group:BUNDLE ").append(String.join(" ", mids)).append("\r\n");
        }
        return sdp.append("a=msid-semantic: WMS ").append(streamId).append("\r\n").toString();
    }

    /**
     * Each section names one codec and has no a=fingerprint or a=setup line, unlike WebRTC, whose
     * sections list several codecs and carry the DTLS fingerprint and role.
     */
    private void mediaSection(StringBuilder sdp, String kind, String mid, String direction, MediaStreamTrack track) {
        boolean audio = kind.equals(MediaStreamTrack.AUDIO_TRACK_KIND);
        boolean video = kind.equals(MediaStreamTrack.VIDEO_TRACK_KIND);
        // A kind this side has no codec for is refused with port 0.
        sdp.append("m=").append(kind).append(audio || video ? " 9 " : " 0 ").append("UDP/TLS/RTP/SAVPF ")
                .append(audio ? "111" : video ? "96" : "0").append("\r\nc=IN IP4 0.0.0.0\r\n")
                .append("a=ice-ufrag:").append(iceUfrag).append("\r\na=ice-pwd:").append(icePwd).append("\r\n")
                .append("a=mid:").append(mid).append("\r\na=").append(direction).append("\r\n");
        if (track != null) {
            sdp.append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
        }
        sdp.append("a=rtcp-mux\r\n");
        if (audio) {
            sdp.append("a=rtpmap:111 opus/48000/2\r\n");
        } else if (video) {
            sdp.append("a=rtpmap:96 VP8/90000\r\n");
        }
    }

    // The m-sections of an SDP text, each as its lines from its m= line on.
    private static List<List<String>> sections(String sdp) {
        List<List<String>> sections = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sections.add(new ArrayList<>());
            }
            if (!sections.isEmpty() && !line.isEmpty()) {
                sections.get(sections.size() - 1).add(line);
            }
        }
        return sections;
    }

    private static String attribute(List<String> section, String name, String absent) {
        for (String line : section) {
            if (line.startsWith("a=" + name + ":")) {
                return line.substring(name.length() + 3);
            }
        }
        return absent;
    }

    private static String direction(List<String> section) {
        for (String line : section) {
            if (line.equals("a=sendrecv") || line.equals("a=sendonly") || line.equals("a=recvonly") || line.equals("a=inactive")) {
                return line.substring(2);
            }
        }
        return "sendrecv";
    }

    private static String token(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < length; i++) {
            token.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return token.toString();
    }
}
