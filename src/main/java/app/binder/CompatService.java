/*
 * Binder service stub that answers a device-model query and force-stops one hard-coded package,
 * with both behaviours keyed to the custom build identifier from SilentInstaller. The constructor
 * attaches the interface descriptor and caches the application context for system-service lookups.
 */
package app.binder;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

import app.binder2.SilentInstaller;
import app.context.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class CompatService extends MdmServiceStub {
    public final Context context;

    public CompatService() {
        super(5);
        attachInterface(this, "com.selrador.compat.ISystemCompatService");
        this.context = AppContext.getInstance().context;
    }

    /**
     * Two fixed build identifiers return a fixed model string. Otherwise the persist.sys.developer
     * property is returned, falling back to Build.MODEL when the property is unset.
     */
    public final String getDeveloperModel() {
        String custom = SilentInstaller.getCustomFunc();
        if (Intrinsics.areEqual(custom, "NRE20240812Q11") || Intrinsics.areEqual(custom, "NRE20241111R63")) {
            return "R5";
        }
        String v = SystemProperties.get("persist.sys.developer", Build.MODEL);
        Intrinsics.checkNotNull(v);
        return v;
    }

    public final void forceStopApp(String str) {
        Intrinsics.checkNotNullParameter(str, "packageName");
        // Acts only when both the build identifier and the package name match; any other package
        // or build returns without error and without effect.
        if (Intrinsics.areEqual(SilentInstaller.getCustomFunc(), "NRE20240812Q11")
                && TextUtils.equals("com.sinognss.sm.free", str)) {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            if (am != null) {
                am.forceStopPackage(str);
            }
        }
    }
}
