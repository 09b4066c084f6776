/*
 * Click handler for kiosk floats whose action is picked by type. Types 0 and 1 both open
 * ControlMenuView as a dialog. Type 2 swaps the kiosk button for a centred password float. Any
 * other type closes the password float and brings the button back through showKioskFloat.
 */
package app.kiosk;

import android.view.View;

import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.R;
import com.selrador.mdm.widget.ControlMenuView;

import app.floatwindow2.FloatManager;
import app.identifier.FloatWindowHelper;
import app.image.ImageLoader;

public final class KioskClickListener implements View.OnClickListener {
    public final int type;
    public final KioskAppManager controller;

    public KioskClickListener(KioskAppManager controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                KioskAppManager manager = controller;
                new ControlMenuView(manager.context).showAsDialog();
                break;
            case 1:
                KioskAppManager manager2 = controller;
                new ControlMenuView(manager2.context).showAsDialog();
                break;
            case 2:
                KioskAppManager manager3 = controller;
                FloatWindowHelper floatBuilder = ImageLoader.createHelper(manager3.context);
                FloatConfig floatConfig = (FloatConfig) floatBuilder.second;
                // The exit float holds a password field, so it is flagged as having an edit text.
                floatConfig.setHasEditText(true);
                ExitViewBinder viewBinder = new ExitViewBinder(manager3, 1);
                Integer layoutId = R.layout.view_exit_kiosk_app_float_layout;
                floatConfig.setLayoutId(layoutId);
                floatConfig.setInvokeView(viewBinder);
                floatConfig.setFloatAnimator(null);
                // 17 is Gravity.CENTER.
                floatBuilder.setGravity(17);
                floatBuilder.showAllTime();
                floatConfig.setFloatTag("kioskAppExit");
                floatBuilder.requestPermissionAndShow();
                FloatManager.remove("kioskApp");
                break;
            default:
                KioskAppManager manager4 = controller;
                // Removal comes first because showKioskFloat skips showing while a float tagged
                // kioskAppExit reports itself shown.
                FloatManager.remove("kioskAppExit");
                manager4.showKioskFloat();
                break;
        }
    }
}
