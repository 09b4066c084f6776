// Stand-in for WebRTC's org.webrtc.HardwareVideoEncoder (not served): an encoder that encodes nothing.
package org.webrtc;

public class HardwareVideoEncoder {
    /** Returns an output buffer to the codec (the step the app's runnables post, by its compiled name); there is no codec here. */
    static void Ϳ(HardwareVideoEncoder encoder, int outputIndex) {
    }
}
