/*
 * Opens a settings screen where the float-window permission can be granted, once the host activity
 * has been created. On Flyme builds, detected from ro.build.display.id, it first tries the Meizu
 * app security intent for this package and falls back to ParcelReader.openAppSecSettings. Other
 * builds go straight to that fallback. When the Meizu screen returns with request code 199, a
 * delayed task is posted to the main thread.
 */
package app.meizu;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.u799_2;

import text.StringUtils;
import common.ToastUtil;

import app.identifier.FloatWindowHelper;

import kotlin.jvm.internal.Intrinsics;

import permission.ParcelReader;

public final class FloatWindowPermissionFragment extends Fragment {

    public static FloatWindowHelper helper;

    public FloatWindowPermissionFragment() {}

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String rom = ToastUtil.getSystemProperty("ro.build.display.id");
        if (!TextUtils.isEmpty(rom)) {
            Intrinsics.checkNotNull(rom);
            // The build id is searched as is, then as a lower-cased copy. For example, "Flyme 8"
            // misses the first check and matches on "flyme 8".
            boolean flyme = StringUtils.contains(rom, "flyme", false);
            if (!flyme) {
                String lowerCase = rom.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                flyme = StringUtils.contains(lowerCase, "flyme", false);
            }
            // Flyme ROM: open the Meizu app security screen first
            if (flyme) {
                try {
                    Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    intent.putExtra("packageName", getActivity().getPackageName());
                    // Request code 199 is the only code onActivityResult reacts to.
                    startActivityForResult(intent, 199);
                } catch (Exception e2) {
                    try {
                        Log.e("MeizuUtils", "获取悬浮窗权限, 打开AppSecActivity失败, " + Log.getStackTraceString(e2));
                        ParcelReader.openAppSecSettings(this);
                    } catch (Exception e3) {
                        Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e3));
                    }
                }
                // Returning here keeps the generic path below from running a second time, since
                // the catch above already tried it.
                return;
            }
        }
        // Reached when the build id is empty or is not Flyme. An exception here is only logged.
        try {
            ParcelReader.openAppSecSettings(this);
        } catch (Exception e) {
            Log.e("MeizuUtils", "获取悬浮窗权限失败, 通用获取方法失败, " + Log.getStackTraceString(e));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 199) {
            // resultCode and data are ignored. After 500 ms, u799_2 built with 3 and this fragment
            // runs on the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(
                    new u799_2(3, this), 500L);
        }
    }

    public FloatWindowPermissionFragment(int ignored) {}
}
