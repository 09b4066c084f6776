/*
 * Shared controller for the kiosk-mode floating exit button, built once through KioskAppHolder and
 * bound to the application context taken from AppContext. showKioskFloat shows a float tagged
 * kioskApp unless the exit password float, tagged kioskAppExit, is currently shown. ExitViewBinder
 * and KioskClickListener call back into it to switch between the two floats.
 */
package app.kiosk;

import android.content.Context;

import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.R;

import app.context.AppContext;
import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;
import app.identifier.FloatWindowHelper;
import app.image.ImageLoader;

public final class KioskAppManager {
    public static final KioskAppHolder holder = new KioskAppHolder();
    public final Context context;
    {
        context = AppContext.getInstance().context;
    }

    public static KioskAppManager getInstance() {
        return (KioskAppManager) holder.get();
    }

    public final void showKioskFloat() {
        FloatViewHolder floatViewHolder = FloatManager.get("kioskAppExit");
        FloatConfig floatConfig = null;
        boolean condition;
        // A missing holder or config counts as not shown, so the button gets built.
        if (floatViewHolder == null) {
            condition = false;
        } else {
            floatConfig = floatViewHolder.config;
            if (floatConfig == null) {
                condition = false;
            } else {
                condition = floatConfig.isShow();
            }
        }
        if (!condition) {
            FloatWindowHelper floatBuilder = ImageLoader.createHelper(context);
            ExitViewBinder viewBinder = new ExitViewBinder(this, 0);
            Integer layoutId = R.layout.view_kiosk_app_float_layout;
            FloatConfig floatConfig2 = (FloatConfig) floatBuilder.second;
            floatConfig2.setLayoutId(layoutId);
            floatConfig2.setInvokeView(viewBinder);
            floatConfig2.setFloatAnimator(null);
            // end | center_vertical
            floatBuilder.setGravity(8388629);
            floatBuilder.showAllTime();
            floatConfig2.setFloatTag("kioskApp");
            floatBuilder.requestPermissionAndShow();
        }
    }
}
