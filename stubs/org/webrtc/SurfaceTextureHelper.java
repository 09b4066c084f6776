// Stand-in for WebRTC's org.webrtc.SurfaceTextureHelper (not served): the capture thread's texture helper; no texture exists here.
package org.webrtc;

/** The handler-thread steps the app's org.webrtc runnables post, under their compiled names; with no texture they have nothing to do. */
public class SurfaceTextureHelper {
    /** Stops delivering frames. */
    static void Ϳ(SurfaceTextureHelper helper) {
    }

    /** Sets the rotation to tag the next frames with. */
    static void Ԩ(SurfaceTextureHelper helper, int rotation) {
    }

    /** Releases the texture and the thread. */
    static void ԩ(SurfaceTextureHelper helper) {
    }

    /** Starts delivering frames again. */
    static void Ԫ(SurfaceTextureHelper helper) {
    }

    /** Handles an available frame. */
    static void ԫ(SurfaceTextureHelper helper) {
    }

    /** Sets the size of the texture frames. */
    static void ԭ(SurfaceTextureHelper helper, int width, int height) {
    }
}
