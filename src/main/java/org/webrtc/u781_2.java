package org.webrtc;

/** Runs one of two size-related actions, selected by {@code kind}. */
public final class u781_2 implements Runnable {

    public final int kind;

    public final Object target;
    public final int width;
    public final int height;

    public u781_2(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.target = obj;
        this.width = i;
        this.height = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                SurfaceTextureHelper.ԭ((SurfaceTextureHelper) this.target, this.width, this.height);
                break;
            default:
                SurfaceViewRenderer.Ϳ((SurfaceViewRenderer) this.target, this.width, this.height);
                break;
        }
    }
}
