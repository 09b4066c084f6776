package org.webrtc;

import java.util.concurrent.CountDownLatch;

/** Runs one of several single-target actions, selected by {@code kind}. */
public final class u52e_2 implements Runnable {

    public final int kind;

    public final Object target;

    public u52e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                EglRenderer.Ԭ((EglRenderer) this.target);
                break;
            case 1:
                ((VideoFrame.I420Buffer) this.target).release();
                break;
            case 2:
                ((CountDownLatch) this.target).countDown();
                break;
            default:
                VideoFileRenderer.ԩ((VideoFileRenderer) this.target);
                break;
        }
    }
}
