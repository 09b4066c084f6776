// Stand-in for WebRTC's org.webrtc.EglRenderer (not served): a renderer that draws nothing but never leaves a caller waiting.
package org.webrtc;

import java.util.concurrent.CountDownLatch;

/** The render-thread steps the app's org.webrtc runnables post, under their compiled names. */
public class EglRenderer {
    /** Would receive rendered frames; none are rendered here. */
    public interface FrameListener {
    }

    /** Initialises with a shared GL context; there is no GL here. */
    static void Ϳ(EglRenderer renderer, EglBase.Context sharedContext, int[] configAttributes) {
    }

    /** Removes a frame listener (none are ever attached), then lets the waiting caller go on. */
    static void Ԩ(EglRenderer renderer, CountDownLatch latch, FrameListener listener) {
        latch.countDown();
    }

    /** Releases the renderer; it holds nothing. */
    static void Ԭ(EglRenderer renderer) {
    }
}
