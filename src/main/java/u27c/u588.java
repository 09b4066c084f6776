package u27c;

import android.app.Activity;
import android.content.Context;
import android.os.SystemProperties;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import toast.ToastUtil;

/**
 * Static helpers merged into one class: a system property read, the root view lookups the view
 * binding factories bind to, and the file name of a store download.
 */
public final class u588 {
    private u588() {
    }

    /** The system property under key; an unset property reads as "", which TextUtils.isEmpty treats as absent. */
    public static String ؠ(String key) {
        return SystemProperties.get(key);
    }

    /** The activity's view with this id, usually its layout root (R.id.view_root); a missing id throws. */
    public static View ކ(Activity activity, int id) {
        return ActivityCompat.requireViewById(activity, id);
    }

    /** The fragment's view with this id; only valid once the fragment has created its view. */
    public static View Ԯ(Fragment fragment, int id) {
        return ViewCompat.requireViewById(fragment.requireView(), id);
    }

    /**
     * The root of the layout passed to setContentView, for layouts whose root has no id: it is the
     * only child of the content frame.
     */
    public static View ԭ(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            throw new IllegalStateException("Activity has no content view");
        }
        if (content.getChildCount() != 1) {
            throw new IllegalStateException("Content view must hold exactly one child, found " + content.getChildCount());
        }
        return content.getChildAt(0);
    }

    /** Where the store download of this app version is saved; the same path the app list uses. */
    public static String ԯ(Context context, String name, String versionName) {
        return ToastUtil.getApkFilePath(context, name, versionName);
    }
}
