package app.vibrate

import android.content.Context
import android.os.Vibrator
import app.context.AppContext

/**
 * The one Vibrator the app uses. It is looked up on first use by the caller and kept here, so a
 * later cancel reaches the same service that started the vibration.
 */
object VibrateUtils {

    @JvmStatic
    var vibrator: Vibrator? = null

    @JvmStatic
    fun getContext(): Context = AppContext.getInstance().context
}
