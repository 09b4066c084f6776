package org.eclipse.paho.android.service;

import android.content.Context;
import android.content.Intent;

import com.lzf.easyfloat.data.FloatConfig;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.nre.MtSceneWindow;

import app.context.AppContext;
import app.floatwindow2.FloatManager;
import app.identifier.FloatWindowHelper;
import app.image.ImageLoader;
import app.storage.OtaPaths;
import app.storage2.MdmUtils;
import tasks.IoDispatchers;
import util.FileUtils;
import utils.ToastRequest;

/**
 * Runnables merged by kind. Kind 4 hides the toast on screen before the next is shown; kinds 5 to 8
 * are the NRE/Meituan scene picker's; kinds 13 to 16 are TimeChangeWorker's timed tasks; kinds 22
 * and 23 end an OTA apply; kind 24 goes home from a page the policy forbids. A
 * runnable made from an enqueue result pair (kind -1) is what runs when a download was enqueued
 * without error: the download's own listeners report it, so it has nothing to add.
 */
public final class u37f_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u37f_2(int kind) {
        this.kind = kind;
        this.target = null;
    }

    public u37f_2(Object enqueued) {
        this.kind = -1;
        this.target = enqueued;
    }

    static final String MT_SCENE_TAG = "mtScene";

    @Override
    public final void run() {
        switch (this.kind) {
            case -1:
                return;
            case 4:
                ToastRequest.cancel();
                return;
            case 5: {
                // MtService's start while no scene was confirmed: the picker floats over
                // everything until one is.
                Context context = AppContext.getInstance().context;
                FloatWindowHelper helper = ImageLoader.createHelper(context);
                helper.setLayoutView(new MtSceneWindow(context));
                FloatConfig config = (FloatConfig) helper.second;
                config.setFloatAnimator(null);
                config.setWidthMatch(true);
                // 17 is Gravity.CENTER.
                helper.setGravity(17);
                helper.showAllTime();
                config.setFloatTag(MT_SCENE_TAG);
                helper.requestPermissionAndShow();
                return;
            }
            // A scene keeps its own apps; the picker removes the other scenes' apps, as the
            // 小象 choice does inline (快驴 is starfish with the iFlytek IME, 小象 retail.agreenment,
            // 优选 grocery.agreement with its warehouse app).
            case 6:
                deletePackages("com.meituan.android.grocery.agreement.warehouse",
                        "com.meituan.android.grocery.agreement",
                        "com.meituan.android.retail.agreenment");
                return;
            case 7:
                deletePackages("com.xgfe.android.starfish", "com.iflytek.inputmethod",
                        "com.meituan.android.retail.agreenment");
                return;
            case 8:
                FloatManager.remove(MT_SCENE_TAG);
                return;
            // The timed reports and the night install that TimeChangeWorker starts at their minute.
            case 13:
                IoDispatchers.uploadAppTraffic();
                return;
            case 14:
                IoDispatchers.uploadPowerConsumption();
                return;
            case 15:
                IoDispatchers.uploadUsageTime();
                return;
            case 16:
                // A downloaded OTA package that waits is installed at night, as when its download
                // ends in the night window, if the battery is above 20 percent.
                if ((Boolean) MdmUtils.getPreference("shouldInstallOtaPackage", Boolean.FALSE)
                        && FileUtils.isPackageValid(OtaPaths.getOtaUpdatePath())
                        && MdmManager.getInstance().getBatteryPercent() > 20) {
                    MdmManager.getInstance().installOtaPackage(OtaPaths.getOtaUpdatePath());
                }
                return;
            // OtaProgressDialog: UpdateEngine has applied the package to the other slot, which
            // a plain reboot starts.
            case 22:
                MdmManager.getInstance().rebootDevice();
                return;
            // OtaEngineCallback: the apply failed, so the copy in the data partition is removed,
            // as the copy's own failures do.
            case 23:
                FileUtils.deleteFile(app.ota.OtaUpdateManager.getOtaPackageDir());
                return;
            case 24: {
                // An accessibility hook found a page the policy forbids (wallpaper, unknown
                // sources, share chooser): leave it for the home screen.
                Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getInstance().context.startActivity(home);
                return;
            }
            case 28: {
                // CallSingleActivity's timeout, 30 s after the call screen opened: a call that has
                // not connected by then is ended (an unanswered outgoing call is cancelled).
                app.call.CallManager manager = app.call.CallManager.getInstance();
                if (manager.session != null && manager.session.state != 5) {
                    manager.endCall();
                }
                return;
            }
            default:
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }

    private static void deletePackages(String... packageNames) {
        MdmManager mdmManager = MdmManager.getInstance();
        for (String packageName : packageNames) {
            mdmManager.deletePackage(packageName, null);
        }
    }
}
