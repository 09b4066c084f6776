/*
 * Runnable that acts according to an integer type: 0 shows a floating remote-control button on the
 * side set in KioskSettings unless one is already visible, 1 hands off to the controller's
 * showKioskFloat, and any other value removes the float tagged "kioskApp".
 */
package app.kiosk;

import android.widget.ImageView;

import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.R;

import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;
import app.identifier.FloatWindowHelper;
import app.image.ImageLoader;
import app.kioskconfig.KioskSettings;
import app.layout.ToolbarPosition;

/**
 * Both fields are fixed at construction, so one instance always performs the same action each time
 * it runs.
 */
public final class KioskFloatTask implements Runnable {
    public final int type;
    public final KioskAppManager controller;
    public KioskFloatTask(KioskAppManager controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                KioskAppManager manager = controller;
                FloatViewHolder floatViewHolder = FloatManager.get("remoteControl");
                FloatConfig floatConfig = null;
                boolean condition;
                // The button is built when there is no holder, the holder has no config, or the
                // config reports it hidden; a visible button is left alone rather than duplicated.
                if (floatViewHolder == null) {
                    condition = true;
                } else {
                    floatConfig = floatViewHolder.config;
                    if (floatConfig == null) {
                        condition = true;
                    } else {
                        condition = !floatConfig.isShow();
                    }
                }
                if (condition) {
                    ImageView imageView = new ImageView(manager.context);
                    // The left and right branches differ only in drawable, click-listener mode (0
                    // or 1), gravity and side pattern.
                    if (KioskSettings.instance.floatOnLeft) {
                        imageView.setImageResource(R.drawable.ic_control_menu);
                        imageView.setOnClickListener(new KioskClickListener(manager, 0));
                        FloatWindowHelper floatBuilder = ImageLoader.createHelper(manager.context);
                        floatBuilder.setLayoutView(imageView);
                        // The builder's second field holds the FloatConfig that the tag and side
                        // pattern are written to.
                        FloatConfig floatConfig2 = (FloatConfig) floatBuilder.second;
                        floatConfig2.setFloatAnimator(null);
                        // start | center_vertical
                        floatBuilder.setGravity(8388627);
                        floatBuilder.showAllTime();
                        // This tag must match the lookup key above, or later runs would not find
                        // the shown button and would add another.
                        floatConfig2.setFloatTag("remoteControl");
                        floatConfig2.setSidePattern(ToolbarPosition.RESULT_LEFT);
                        // Called last, so every setting above is in place before the window is
                        // shown.
                        floatBuilder.requestPermissionAndShow();
                    } else {
                        imageView.setImageResource(R.drawable.ic_control_menu_right);
                        imageView.setOnClickListener(new KioskClickListener(manager, 1));
                        FloatWindowHelper floatBuilder = ImageLoader.createHelper(manager.context);
                        floatBuilder.setLayoutView(imageView);
                        FloatConfig floatConfig2 = (FloatConfig) floatBuilder.second;
                        floatConfig2.setFloatAnimator(null);
                        // end | center_vertical
                        floatBuilder.setGravity(8388629);
                        floatBuilder.showAllTime();
                        floatConfig2.setFloatTag("remoteControl");
                        floatConfig2.setSidePattern(ToolbarPosition.RESULT_RIGHT);
                        floatBuilder.requestPermissionAndShow();
                    }
                }
                break;
            case 1:
                controller.showKioskFloat();
                break;
            // Every type other than 0 and 1 lands here.
            default:
                FloatManager.remove("kioskApp");
                break;
        }
    }
}
