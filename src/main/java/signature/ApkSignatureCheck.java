package signature;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.util.Arrays;

import app.context.AppContext;

/**
 * Tells whether an APK already carries the platform signature, so the update can be installed as
 * it is; otherwise MdmTask signs a copy with the platform key first.
 */
public final class ApkSignatureCheck {
    private ApkSignatureCheck() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isSigned(String apkPath) {
        if (apkPath == null || apkPath.isEmpty()) {
            return false;
        }
        try {
            PackageManager pm = AppContext.getInstance().context.getPackageManager();
            PackageInfo apk = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // The "android" package is signed with the platform key.
            PackageInfo platform = pm.getPackageInfo("android", PackageManager.GET_SIGNATURES);
            if (apk == null || apk.signatures == null || apk.signatures.length == 0
                    || platform == null || platform.signatures == null) {
                return false;
            }
            Signature[] expected = platform.signatures;
            Signature[] actual = apk.signatures;
            Arrays.sort(expected, (a, b) -> a.toCharsString().compareTo(b.toCharsString()));
            Arrays.sort(actual, (a, b) -> a.toCharsString().compareTo(b.toCharsString()));
            return Arrays.equals(expected, actual);
        } catch (Exception e) {
            return false;
        }
    }
}
