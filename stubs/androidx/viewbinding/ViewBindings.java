// Stand-in for the unserved AGP viewbinding artifact (androidx.databinding:viewbinding is not on Maven Central).
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Utility methods for working with view bindings. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Like findViewById, but skips the view itself: only the root's descendants are searched,
     * child by child. Returns null for a root that is not a ViewGroup.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup rootViewGroup = (ViewGroup) rootView;
        final int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final T view = (T) rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
