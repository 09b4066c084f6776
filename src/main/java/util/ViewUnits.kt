package util

import android.app.Activity
import android.content.res.Resources
import android.util.TypedValue

/** This many density-independent pixels in whole pixels on this device; 8f.dp is 16 at 2x. */
val Float.dp: Int
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics).toInt()

/** The activity in front, or null when the app shows none. */
fun getTopActivity(): Activity? = AppUtils.getTopActivity<Activity>()
