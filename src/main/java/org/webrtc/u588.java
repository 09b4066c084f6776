package org.webrtc;

/** Runs one of two actions, selected by {@code kind}, with an int value. */
public final class u588 implements Runnable {

    public final int kind;

    public final Object target;

    public final int value;

    public u588(int i, int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                HardwareVideoEncoder.Ϳ((HardwareVideoEncoder) this.target, this.value);
                break;
            default:
                SurfaceTextureHelper.Ԩ((SurfaceTextureHelper) this.target, this.value);
                break;
        }
    }
}
