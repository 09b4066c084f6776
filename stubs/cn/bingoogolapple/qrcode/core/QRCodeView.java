// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple:bga-qrcode-core, not served): camera preview that hands frames to a decoder.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the back camera and, while spotting is on, decodes one preview frame at a time until a
 * code is read; the text then goes to the delegate on the main thread. The screens drive it with
 * the member names they were compiled against: ԫ() starts the camera, ԭ() stops it, މ switches
 * spotting, ވ is the delegate, ޅ the open camera and ކ the preview surface.
 */
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    private static final String TAG = "QRCodeView";
    // One frame is decoded at a time, off the main thread.
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();

    /** The open camera, null while stopped. */
    public Camera ޅ;
    /** The preview surface the camera draws on. */
    public final CameraPreview ކ;
    /** Receives the decoded text; screens clear it in onDestroy. */
    public Delegate ވ;
    /** Spotting: preview frames are decoded while this is true. */
    public boolean މ;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean decoding;

    /** Receives what a frame decoded to. */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ކ = new CameraPreview(context);
        addView(ކ, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        ވ = delegate;
    }

    /** Opens the back camera (the first one if there is none) and starts its preview. */
    public void ԫ() {
        if (ޅ != null) {
            return;
        }
        try {
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            ޅ = Camera.open(cameraId);
            ކ.setCamera(ޅ);
        } catch (RuntimeException e) {
            // No camera, or it is in use: the view stays blank and nothing is decoded.
            Log.e(TAG, "open camera failed", e);
            ޅ = null;
        }
    }

    /** Stops spotting, the preview and the camera. */
    public void ԭ() {
        މ = false;
        Camera camera = ޅ;
        if (camera == null) {
            return;
        }
        ކ.setCamera(null);
        try {
            camera.setPreviewCallback(null);
            camera.release();
        } catch (RuntimeException e) {
            Log.e(TAG, "release camera failed", e);
        }
        ޅ = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!މ || decoding || data == null || camera != ޅ) {
            return;
        }
        final Camera.Size size;
        try {
            size = camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        DECODER.execute(() -> {
            String text = null;
            try {
                text = processData(data, width, height);
            } catch (RuntimeException e) {
                Log.w(TAG, "decode failed", e);
            }
            final String result = text;
            mainHandler.post(() -> onDecoded(result));
        });
    }

    private void onDecoded(String result) {
        decoding = false;
        if (!މ || ޅ == null) {
            return;
        }
        if (result != null && !result.isEmpty()) {
            // A read ends this round; the screen asks for the next one itself.
            if (ވ != null) {
                ވ.onScanQRCodeSuccess(result);
            }
        } else {
            requestFrame();
        }
    }

    private void requestFrame() {
        if (މ && ޅ != null && ކ.ԩ()) {
            try {
                ޅ.setOneShotPreviewCallback(this);
            } catch (RuntimeException e) {
                Log.w(TAG, "frame request failed", e);
            }
        }
    }

    /** Decodes one NV21 preview frame; null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The layouts give the view wrap_content: take the room offered rather than collapsing to
        // the empty size of a surface.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDetachedFromWindow() {
        ԭ();
        super.onDetachedFromWindow();
    }

    /** The surface the camera previews on; ԩ() tells whether the preview runs. */
    public final class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
        private Camera camera;
        private boolean surfaceReady;
        private boolean previewing;

        CameraPreview(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        /** True while the camera preview runs. */
        public boolean ԩ() {
            return previewing;
        }

        void setCamera(Camera newCamera) {
            stopPreview();
            camera = newCamera;
            startPreview();
        }

        private void startPreview() {
            if (camera == null || !surfaceReady || previewing) {
                return;
            }
            try {
                camera.setPreviewDisplay(getHolder());
                // The screens are portrait and the sensor is landscape.
                camera.setDisplayOrientation(90);
                Camera.Parameters parameters = camera.getParameters();
                if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
                        .contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    camera.setParameters(parameters);
                }
                camera.startPreview();
                previewing = true;
                // Spotting may have been switched on before the surface existed.
                requestFrame();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "start preview failed", e);
            }
        }

        private void stopPreview() {
            if (camera != null && previewing) {
                try {
                    camera.stopPreview();
                } catch (RuntimeException e) {
                    Log.w(TAG, "stop preview failed", e);
                }
            }
            previewing = false;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            surfaceReady = true;
            startPreview();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            stopPreview();
            startPreview();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            surfaceReady = false;
            stopPreview();
        }
    }
}
