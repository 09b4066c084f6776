package org.webrtc;

/** Runs one of several surface texture helper actions, selected by {@code kind}. */
public final class u780_2 implements Runnable {

    public final int kind;

    public final SurfaceTextureHelper helper;

    public u780_2(SurfaceTextureHelper surfaceTextureHelper, int i) {
        this.kind = i;
        this.helper = surfaceTextureHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                SurfaceTextureHelper.Ϳ(this.helper);
                break;
            case 1:
                SurfaceTextureHelper.Ԫ(this.helper);
                break;
            case 2:
                SurfaceTextureHelper.ԩ(this.helper);
                break;
            default:
                SurfaceTextureHelper.ԫ(this.helper);
                break;
        }
    }
}
