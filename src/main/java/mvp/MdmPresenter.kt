package mvp

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.u78d

/**
 * Presenter of the function screen. It holds no model; it only gives the attached screen back as
 * a FragmentActivity, or null once the screen is detached.
 */
class MdmPresenter(mask: Int, flag: Boolean) : u78d(mask, flag) {
    // The base's getActivity() returns Object and is final, so the typed view gets its own JVM name.
    val activity: FragmentActivity?
        @JvmName("getHostActivity") get() = ؠ() as? FragmentActivity
}
