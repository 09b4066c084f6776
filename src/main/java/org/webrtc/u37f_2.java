package org.webrtc;

/** Video sink that forwards each frame to the handler selected by {@code kind}. */
public final class u37f_2 implements VideoSink {

    public final int kind;

    public final Object target;

    public u37f_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // org.webrtc.VideoSink
    public final void onFrame(VideoFrame videoFrame) {
        switch (kind) {
            case 0:
                Camera1Session.Ϳ((Camera1Session) this.target, videoFrame);
                break;
            case 1:
                Camera2Session.CaptureSessionCallback.Ϳ((Camera2Session.CaptureSessionCallback) this.target, videoFrame);
                break;
            default:
                VideoSource.ԩ((VideoSource) this.target, videoFrame);
                break;
        }
    }
}
