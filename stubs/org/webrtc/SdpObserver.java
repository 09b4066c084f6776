// Stand-in for WebRTC's org.webrtc.SdpObserver (not served for the JVM): hears how creating or setting a description went.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
