// Stand-in for WebRTC's org.webrtc.EglBase (not served): the GL context type renderers share; nothing is drawn here.
package org.webrtc;

public interface EglBase {
    /** A shareable GL context; this stand-in never creates one. */
    interface Context {
    }
}
