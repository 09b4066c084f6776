/*
 * Shows a panel of three choices and applies the checked one to the device when its confirm button
 * is clicked. applyScene stores the choice as 1, 2 or 3 in the system property persist.nre.mtType
 * and logs it. It then runs that choice's setup through MdmManager: an input-method change,
 * package removals, a default-home change or background tasks. Whatever was chosen, it finally
 * clears the MtSceneWindow preference and posts a task to the main thread.
 */
package com.selrador.mdm.module.nre;

import android.content.Context;
import android.os.SystemProperties;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ViewWidgetMtSceneLayoutBinding;

import app.log.MdmDataUtils;

import util.ThreadUtils;

import app.storage2.MdmUtils;

public class MtSceneWindow extends ConstraintLayout  {

    public static final int SCENE_NONE = 0;

    public final ViewWidgetMtSceneLayoutBinding binding;

    public MtSceneWindow(Context context) {
        super(context, null, 0);
        binding =  ViewWidgetMtSceneLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener passes this view to the static applyScene, which reads the radio buttons
        // through the view's binding at click time.
        binding.sure.setOnClickListener(v -> {
            applyScene(this);
        });
    }

    public static void applyScene(MtSceneWindow window){
        ViewWidgetMtSceneLayoutBinding binding = window.binding;
        // The three checks are separate ifs, not else-ifs, so each checked button runs its own
        // setup in order. With nothing checked, only the closing two steps run.
        if (binding.rbKl.isChecked()) {
            SystemProperties.set("persist.nre.mtType", "1");
            MdmDataUtils.logInfo("选择了快驴");
            ThreadUtils.getExecutor().execute(new org.eclipse.paho.android.service.u37f_2(6));
            MdmManager.getInstance().setDefaultInputMethod("com.iflytek.inputmethod/.FlyIME");
        }
        if (binding.rbXx.isChecked()) {
            SystemProperties.set("persist.nre.mtType", "2");
            MdmDataUtils.logInfo("选择了小象");
            MdmManager mdmManager = MdmManager.getInstance();
            // Each of the four removals passes null as its second argument, and all of them finish
            // being issued before the default home is set.
            mdmManager.deletePackage("com.xgfe.android.starfish", null);
            mdmManager.deletePackage("com.iflytek.inputmethod", null);
            mdmManager.deletePackage("com.meituan.android.grocery.agreement.warehouse", null);
            mdmManager.deletePackage("com.meituan.android.grocery.agreement", null);
            MdmManager.getInstance().setDefaultHome(
                    "com.meituan.android.retail.agreenment/com.meituan.android.retail.agreenment.launcher.NewLauncherActivity"
            );
        }
        if (binding.rbYx.isChecked()) {
            SystemProperties.set("persist.nre.mtType", "3");
            MdmDataUtils.logInfo("选择了优选");
            ThreadUtils.getExecutor().execute(new org.eclipse.paho.android.service.u37f_2(7));
            MdmManager.getInstance().setDefaultHome("com.meituan.android.grocery.agreement/com.meituan.android.retail.agreenment.launcher.v2.GroceryLauncherActivity"
            );
        }
        // Runs after any combination of choices, storing false under the MtSceneWindow key before
        // the main-thread task is posted.
        MdmUtils.putPreference("MtSceneWindow", false);
        ThreadUtils.MAIN_HANDLER.post(new org.eclipse.paho.android.service.u37f_2(8));
    }
}
