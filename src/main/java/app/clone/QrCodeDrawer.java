/*
 * A coroutine lambda that renders the CloneConnectEntity's string form as a square QR bitmap as
 * wide as the screen minus 32dp. The bitmap is posted to the UI thread of CloneMotherActivity,
 * together with the target ImageView, via a BackgroundTask. invoke makes a fresh instance through
 * create and runs its invokeSuspend once; the body never suspends and returns UnitValue.VALUE. An
 * encoding failure is logged and leaves the bitmap null, and that null is still posted.
 */
package app.clone;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.selrador.mdm.core.entity.CloneConnectEntity;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import java.util.Hashtable;

import kotlin.coroutines.Continuation;

import util.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.ipc.ExceptionLogger;
import app.util.functional.UnitValue;
import app.log.MdmDataUtils;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.EncodeHintType;
import toast.ToastUtil;
import app.worker.BackgroundTask;

public final class QrCodeDrawer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CloneConnectEntity entity;
    public final CloneMotherEventHandler presenter;
    public final ImageView conv;

    @Override // app.function.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        // create copies the three captured fields into a new instance bound to the given
        // continuation, so each call runs on its own object.
        QrCodeDrawer u = (QrCodeDrawer) create(obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.VALUE;
        u.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override // coroutine.LambdaImpl
    public final Continuation create(Object obj, Continuation continuation) {
        CloneConnectEntity cloneConnectEntity = this.entity;
        CloneMotherEventHandler cloneMotherEventHandler = this.presenter;
        ImageView imageView = this.conv;
        return new QrCodeDrawer(cloneConnectEntity, cloneMotherEventHandler, imageView, continuation);
    }

    @Override // coroutine.LambdaImpl
    public final Object invokeSuspend(Object obj) {
        int i;
        ExceptionLogger.throwOnFailure(obj);
        WindowManager windowManager = (WindowManager) AppUtils.getApp().getSystemService("window");
        // Without a WindowManager the width falls back to -1. That makes size negative, so
        // encoding is skipped and a null bitmap is posted.
        if (windowManager == null) {
            i = -1;
        } else {
            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
            i = point.x;
        }
        // square QR code as wide as the screen minus 32dp
        int size = i - AppUtils.dp2px(32.0f);
        String content = this.entity.toString();
        Bitmap bitmap = null;
        // An empty content string or a negative size skips encoding entirely.
        if (!TextUtils.isEmpty(content) && size >= 0 && size >= 0) {
            try {
                Hashtable hashtable = new Hashtable();
                // The hints request UTF-8 text, error-correction level H and a margin of 2.
                if (!TextUtils.isEmpty("UTF-8")) {
                    hashtable.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                }
                if (!TextUtils.isEmpty("H")) {
                    hashtable.put(EncodeHintType.ERROR_CORRECTION, "H");
                }
                if (!TextUtils.isEmpty("2")) {
                    hashtable.put(EncodeHintType.MARGIN, "2");
                }
                BitMatrix matrix = ToastUtil.encodeQr(content, size, size, hashtable);
                // Example: on a 1080 px wide screen at density 3, dp2px(32) gives 96. Size is then
                // 984, and this array holds 984 × 984 = 968256 ARGB ints.
                int[] iArr = new int[size * size];
                for (int i2 = 0; i2 < size; i2++) {
                    for (int i3 = 0; i3 < size; i3++) {
                        // BitMatrix.get takes (x, y), so i3 is the column and i2 the row. Set
                        // modules become opaque black and all other pixels opaque white, stored
                        // row-major at row × size + column.
                        if (matrix.get(i3, i2)) {
                            iArr[(i2 * size) + i3] = -16777216;
                        } else {
                            iArr[(i2 * size) + i3] = -1;
                        }
                    }
                }
                Bitmap createBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                // With a stride of size, setPixels copies the whole array row by row into the
                // bitmap.
                createBitmap.setPixels(iArr, 0, size, 0, 0, size, size);
                bitmap = createBitmap;
            } catch (Exception e) {
                MdmDataUtils.logError(Log.getStackTraceString(e));
            }
        }
        CloneMotherActivity cloneMotherActivity = (CloneMotherActivity) this.presenter.ؠ();
        if (cloneMotherActivity != null) {
            // The bitmap, possibly null, is handed over only while the presenter still yields an
            // activity; otherwise the result is dropped.
            cloneMotherActivity.runOnUiThread(new BackgroundTask(this.conv, 19, bitmap));
        }
        return UnitValue.VALUE;
    }

    public QrCodeDrawer(CloneConnectEntity cloneConnectEntity, CloneMotherEventHandler cloneMotherEventHandler, ImageView imageView, Continuation continuation) {
        super(2, continuation);
        this.entity = cloneConnectEntity;
        this.presenter = cloneMotherEventHandler;
        this.conv = imageView;
    }
}
