package toast;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selrador.mdm.R;

import java.io.File;
import java.util.Map;

import app.context.AppContext;
import util.MainHandler;

/**
 * Short toasts from any thread, plus the small app-store helpers that sit beside them: the apk
 * path of a store download, the channel name and the system-app test.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    private static Context context() {
        return AppContext.getInstance().context;
    }

    public static void showToast(CharSequence text) {
        if (text == null) {
            return;
        }
        // Toasts need a looper; background callers are moved to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context(), text, Toast.LENGTH_SHORT).show();
        } else {
            MainHandler.handler.post(() -> Toast.makeText(context(), text, Toast.LENGTH_SHORT).show());
        }
    }

    public static void showToast(int resId) {
        showToast(context().getString(resId));
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showRes(int resId) {
        showToast(resId);
    }

    public static void showToastRes(int resId) {
        showToast(resId);
    }

    public static void showText(CharSequence text) {
        showToast(text);
    }

    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    /** Text for a response whose code the server marked as an error. */
    public static String getErrorMessage(int errorCode) {
        return context().getString(R.string.network_other_error) + ":" + errorCode;
    }

    /** The channel the build was published under, from the manifest meta-data; empty if none. */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object channel = metaData != null ? metaData.get("CHANNEL") : null;
            return channel != null ? channel.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Where a store download of this app version is saved: appStore/name_version.apk. */
    public static String getApkFilePath(Context context, String name, String versionName) {
        File dir = context.getExternalFilesDir("appStore");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "appStore");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator + name + "_" + versionName + ".apk";
    }

    public static String getFilePath(Context context, String name, String versionName) {
        return getApkFilePath(context, name, versionName);
    }

    public static String buildAppDescription(Context context, String name, String versionName) {
        return getApkFilePath(context, name, versionName);
    }

    public static boolean isSystemApp(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** QR code modules for content at the given size; the hints carry charset, level and margin. */
    public static BitMatrix encodeQr(String content, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        return new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }
}
