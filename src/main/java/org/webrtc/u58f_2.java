package org.webrtc;

import java.nio.ByteBuffer;

/** Runs one of two buffer actions, selected by {@code kind}. */
public final class u58f_2 implements Runnable {

    public final int kind;

    public final ByteBuffer buffer;

    public u58f_2(ByteBuffer byteBuffer, int i) {
        this.kind = i;
        this.buffer = byteBuffer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                JavaI420Buffer.Ϳ(this.buffer);
                break;
            default:
                YuvConverter.Ϳ(this.buffer);
                break;
        }
    }
}
