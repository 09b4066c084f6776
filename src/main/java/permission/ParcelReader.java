package permission;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The overlay ("draw over other apps") permission the floating windows need.
 */
public final class ParcelReader {
    // The request code FloatWindowPermissionFragment waits for.
    public static final int REQUEST_CODE = 199;

    private ParcelReader() {
    }

    public static boolean hasPermission(Context context) {
        return context != null && Settings.canDrawOverlays(context);
    }

    /** Opens the system overlay-permission screen of this app; the answer comes to fragment. */
    @SuppressWarnings("deprecation")
    public static void openAppSecSettings(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + fragment.getActivity().getPackageName()));
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }
}
