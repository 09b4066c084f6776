/*
 * Enforces device-management limits from accessibility events. hookKioskApp brings the configured
 * kiosk app to the front or posts a KioskFloatTask, and the other three hooks each act only while
 * one MdmManager setting is off. Those three compare the top activity name from ApkSignatureCheck
 * with a known screen, and the share and install checks also match the first "android:id/title"
 * node against a localized system string. When one matches, it posts u37f_2(24) to the main
 * handler after a short delay. The context field must be set before the share and install title
 * checks run, because both read it.
 */
package app.mdm.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.android.internal.app.ChooserActivity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.List;

import util.DeviceUtils;
import util.MainHandler;
import app.ipc.ExceptionLogger;

import app.apk.ApkSignatureCheck;

import app.kiosk.KioskAppManager;
import app.kiosk.KioskFloatTask;

import app.mdm.AccessibilityHooks;

import android.content.res.Resources;

import kotlin.jvm.internal.Intrinsics;

public abstract class KioskAccessibilityHooks implements AccessibilityHooks {
    /**
     * Used only to resolve the framework "share" string and the settings package's resources. If
     * it is null, hookShareFile throws, while hookOpRequestInstall catches the error inside its
     * try and logs it.
     */
    public Context context;

    @Override
    public void hookKioskApp(AccessibilityEvent accessibilityEvent, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(accessibilityEvent, "event");
        // The kiosk handling runs only when neither the permission controller nor the package
        // installer is in front.
        if (!DeviceUtils.isAppInFront("com.android.permissioncontroller")) {
            if (!DeviceUtils.isAppInFront("com.android.packageinstaller")) {
                String kioskApp = MdmManager.getInstance().getKioskApp();
                // A null kiosk app becomes "" so the later calls get a non-null string, and the
                // isEmpty checks then skip the first and third branches.
                if (kioskApp == null) {
                    kioskApp = "";
                }
                // Branch order matters. A named, available app that is not in front is launched.
                // Otherwise the app in front, or a named but unavailable one, posts KioskFloatTask
                // with 1. Everything else posts 2.
                if (!TextUtils.isEmpty(kioskApp) && !DeviceUtils.isAppInFront(kioskApp) && DeviceUtils.isAppAvailable(kioskApp)) {
                    // Example: the kiosk app is set and installed while another app is in front,
                    // so the kiosk app is launched and no task is posted.
                    DeviceUtils.launchApp(kioskApp);
                } else if (DeviceUtils.isAppInFront(kioskApp)) {
                    MainHandler.handler.post(new KioskFloatTask(KioskAppManager.getInstance(), 1));
                } else if (!TextUtils.isEmpty(kioskApp) && !DeviceUtils.isAppAvailable(kioskApp)) {
                    // Reached when a kiosk app is named but is neither in front nor available. It
                    // posts the same mode as the in-front case.
                    MainHandler.handler.post(new KioskFloatTask(KioskAppManager.getInstance(), 1));
                } else {
                    MainHandler.handler.post(new KioskFloatTask(KioskAppManager.getInstance(), 2));
                }
            }
        }
    }

    @Override
    public void hookChangeWallpaper(AccessibilityEvent accessibilityEvent, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(accessibilityEvent, "event");
        // Acts only while wallpaper changes are disallowed; the top activity is compared by its
        // class name, as getTopActivityName gives it.
        if (!MdmManager.getInstance().isChangeWallpaperEnabled()) {
            String topActivityName = ApkSignatureCheck.getTopActivityName();
            Intrinsics.checkNotNullExpressionValue(topActivityName, "getTopActivityName(...)");
            if (TextUtils.equals("com.android.wallpaperpicker.WallpaperCropActivity", topActivityName)) {
                // The reaction waits 500 ms on the main handler. The share check posts the same
                // u37f_2(24) task with the same delay.
                MainHandler.handler.postDelayed(new org.eclipse.paho.android.service.u37f_2(24), 500);
            }
        }
    }

    @Override
    public void hookShareFile(AccessibilityEvent accessibilityEvent, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(accessibilityEvent, "event");
        // Runs only while file sharing is disallowed.
        if (!MdmManager.getInstance().isFileShareEnabled()) {
            String topActivityName = ApkSignatureCheck.getTopActivityName();
            Intrinsics.checkNotNullExpressionValue(topActivityName, "getTopActivityName(...)");
            // Returns unless the system chooser is on top and a source node exists, since the
            // view-id lookup below needs a non-null node.
            if (!TextUtils.equals(ChooserActivity.class.getName(), topActivityName) || accessibilityNodeInfo == null) {
                return;
            }
            List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("android:id/title");
            if (findAccessibilityNodeInfosByViewId != null && !findAccessibilityNodeInfosByViewId.isEmpty()) {
                // Only the first node with the framework title id is compared.
                AccessibilityNodeInfo titleNode = findAccessibilityNodeInfosByViewId.get(0);
                if (titleNode != null) {
                    CharSequence text = titleNode.getText();
                    if (text != null) {
                        Context ct = context;
                        // The framework "share" string is looked up by name on each call, so the
                        // match follows the device language. If the identifier is not found,
                        // getString(0) throws Resources.NotFoundException, which is not caught
                        // here.
                        if (TextUtils.equals(ct.getString(ct.getResources().getIdentifier("share", "string", "android")), text)) {
                            MainHandler.handler.postDelayed(new org.eclipse.paho.android.service.u37f_2(24), 500);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hookOpRequestInstall(AccessibilityEvent accessibilityEvent, AccessibilityNodeInfo accessibilityNodeInfo) {
        Intrinsics.checkNotNullParameter(accessibilityEvent, "event");
        // Runs only while requests to install packages are disallowed.
        if (!MdmManager.getInstance().isOpRequestInstallPackageEnabled()) {
            String topActivityName = ApkSignatureCheck.getTopActivityName();
            Intrinsics.checkNotNullExpressionValue(topActivityName, "getTopActivityName(...)");
            // The external-sources screen is matched by activity class name. It posts with a 100
            // ms delay, shorter than the wallpaper and share checks.
            if (TextUtils.equals("com.android.settings.Settings$ManageAppExternalSourcesActivity", topActivityName)) {
                MainHandler.handler.postDelayed(new org.eclipse.paho.android.service.u37f_2(24), 100);
            }
            // SubSettings hosts many settings pages, so the page is recognised by its title text
            // instead of its class name.
            if (TextUtils.equals("com.android.settings.SubSettings", topActivityName) && accessibilityNodeInfo != null) {
                List<AccessibilityNodeInfo> findAccessibilityNodeInfosByViewId = accessibilityNodeInfo.findAccessibilityNodeInfosByViewId("android:id/title");
                if (findAccessibilityNodeInfosByViewId != null && !findAccessibilityNodeInfosByViewId.isEmpty()) {
                    AccessibilityNodeInfo titleNode = findAccessibilityNodeInfosByViewId.get(0);
                    if (titleNode != null) {
                        CharSequence text = titleNode.getText();
                        if (text != null) {
                            try {
                                // The string comes from the settings package's own resources so it
                                // matches that app's localized title. A missing package or string
                                // throws, the exception is logged, and nothing is posted.
                                Resources resourcesForApplication = context.getPackageManager().getResourcesForApplication("com.android.settings");
                                Intrinsics.checkNotNullExpressionValue(resourcesForApplication, "getResourcesForApplication(...)");
                                if (TextUtils.equals(resourcesForApplication.getString(resourcesForApplication.getIdentifier("external_source_switch_title", "string", "com.android.settings")), text)) {
                                    MainHandler.handler.postDelayed(new org.eclipse.paho.android.service.u37f_2(24), 100);
                                    return;
                                }
                            } catch (Throwable e) {
                                ExceptionLogger.log(e);
                            }
                        }
                    }
                }
            }
        }
    }
}
