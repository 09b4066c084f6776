/*
 * Carries out device-level policy actions through platform services, using the Android Context
 * held by BaseService. It can rewrite the navigation bar layout setting, send a modem AT command
 * and report the reply to a StringCallback, and register a process observer. It also locks and
 * unlocks the device, changes the system locale, turns the lock screen on or off, and switches the
 * navigation overlay. Locking and unlocking share the persisted property "persist.mdm.lockDevice":
 * lockDevice sets it to "true" and opens the lock activity, and unlockDevice sets it to "false"
 * and posts an unlock event instead.
 */
package app.policy2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.om.IOverlayManager;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.os.UserHandle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.app.LocalePicker;
import com.android.internal.widget.LockPatternUtils;
import com.android.unisoc.telephony.RadioInteractor;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.lock.LockDeviceActivity;

import java.util.Locale;

import api.DeviceModelCallback;
import app.listener.StringCallback;
import util.AppUtils;
import manager.AppInstallManager;
import app.logging.BaseScreen;
import app.log.MdmDataUtils;
import service.BaseService;

public class DeviceControl extends BaseService implements DeviceModelCallback {
    /**
     * Held as a field so that registerProcessObserver2 registers this same instance with the
     * activity manager.
     */
    public final GpioProcessObserver processObserver = new GpioProcessObserver();

    public DeviceControl() {
        super(5);
    }

    /**
     * Only these two exact strings map to a setting value (0 or 1), and any other layout string
     * leaves the setting untouched. A null config throws NullPointerException from equals.
     */
    @Override
    public void setNavigationBarConfig(String config) {
        if (config.equals("space,back;home;recent,space")) {
            Settings.System.putInt(((Context) context).getContentResolver(), "navigationbar_config", 0);
        } else if (config.equals("space,recent;home;back,space")) {
            Settings.System.putInt(((Context) context).getContentResolver(), "navigationbar_config", 1);
        }
    }

    @Override
    public void sendAtCommand(int id, String command, StringCallback callback) {
        // A null or empty command reports onError with an empty message and returns before any
        // RadioInteractor is created.
        if (TextUtils.isEmpty(command)) {
            if (callback != null) {
                callback.onError("");
            }
            return;
        }
        Object obj;
        RadioInteractor radioInteractor = new RadioInteractor((Context) context);
        // The three-slot array goes to sendAtCmd, and afterwards its contents are serialized with
        // BaseScreen.toJson2 as the success result.
        String[] outParam = new String[3];
        // Any Throwable, including a missing radio service, becomes a Result.Failure so the two
        // checks below pick the callback.
        try {
            obj = radioInteractor.sendAtCmd(command, outParam, id);
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        if (!(obj instanceof kotlin.Result.Failure)) {
            ((Number) obj).intValue();
            if (callback != null) {
                callback.onResult(BaseScreen.toJson2(outParam));
            }
        }
        // On failure the exception message is passed to onError, so the callback can receive null
        // when the exception has no message.
        Throwable exceptionOrNull = (obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null);
        if (exceptionOrNull != null && callback != null) {
            callback.onError(exceptionOrNull.getMessage());
        }
    }

    /**
     * A registration failure is only logged through MdmDataUtils.logError and never propagates to
     * the caller.
     */
    public final void registerProcessObserver2() {
        Object obj;
        try {
            ActivityManager.getService().registerProcessObserver(this.processObserver);
            obj = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            obj = kotlin.ResultKt.createFailure(e);
        }
        Throwable exceptionOrNull = (obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null);
        if (exceptionOrNull != null) {
            MdmDataUtils.logError(Log.getStackTraceString(exceptionOrNull));
        }
    }

    /**
     * The property is written before the activity is launched, so the lock state persists even if
     * launching fails.
     */
    public final void lockDevice() {
        SystemProperties.set("persist.mdm.lockDevice", "true");
        LockDeviceActivity.launch((Context) context);
    }

    /**
     * A failed locale update is logged and swallowed, so callers cannot tell whether the locale
     * changed.
     */
    public final void setLocale(Locale locale) {
        try {
            LocalePicker.updateLocale(locale);
        } catch (Throwable e) {
            kotlin.ResultKt.createFailure(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    public final void setLockScreenDisabled2(boolean disable) {
        // Applies to user 0 only, regardless of which user is in the foreground.
        new LockPatternUtils((Context) context).setLockScreenDisabled(disable, 0);
    }

    /**
     * Returns true only when mode is one of the three listed navbar overlay packages,
     * AppUtils.isOverlayPackage accepts it, and the overlay manager reports success. In that case
     * the overlay is enabled exclusively in its category for the system user. A null mode fails
     * checkNotNullParameter, and every Throwable, including a checked remote exception, is
     * rethrown unchanged through sneakyThrow.
     */
    public final boolean setNavigationOverlay(String mode) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mode, "mode");
            if (kotlin.collections.CollectionsKt.listOf(new String[]{"com.android.internal.systemui.navbar.threebutton", "com.android.internal.systemui.navbar.twobutton", "com.android.internal.systemui.navbar.gestural"}).contains(mode)) {
                IOverlayManager overlayManager = IOverlayManager.Stub.asInterface(ServiceManager.getService("overlay"));
                if (AppUtils.isOverlayPackage(mode)) {
                    return overlayManager.setEnabledExclusiveInCategory(mode, UserHandle.SYSTEM.getIdentifier());
                }
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void unlockDevice() {
        SystemProperties.set("persist.mdm.lockDevice", "false");
        int i = LockDeviceActivity.INITIAL_VALUE;
        // Unlike lockDevice, no activity is touched here; the unlock is signalled as an
        // EVENT_UNLOCK_DEVICE action handled by AppInstallManager.
        AppInstallManager.getInstance().handleAction(new ActionObjectEntity("EVENT_UNLOCK_DEVICE", null));
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
