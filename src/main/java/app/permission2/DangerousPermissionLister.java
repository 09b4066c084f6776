/*
 * Lists which of a package's requested permissions the system marks as dangerous, keeping them in
 * request order. The package lookup and each permission lookup sit in their own try blocks. A
 * thrown error goes to ExceptionLogger.log, and a Failure result is replaced with a default. As a
 * result one unknown permission is skipped, while an unknown package yields an empty list.
 */
package app.permission2;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.functional.Failure;

import app.ipc.ExceptionLogger;

import kotlin.jvm.internal.Intrinsics;

import app.battery.BatteryUsageProvider;

public final class DangerousPermissionLister extends BatteryUsageProvider {
    @Override
    public List getDangerousPermissions(String packageName) {
        Context context = (Context) this.context;
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Object obj = Collections.EMPTY_LIST;
        try {
            // Flag 4096 is PackageManager.GET_PERMISSIONS, which fills requestedPermissions. The
            // array is null when the package requests no permissions, and the empty default is
            // then returned.
            String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
            if (requestedPermissions != null) {
                ArrayList dangerousPermissions = new ArrayList();
                int length = requestedPermissions.length;
                for (int i = 0; i < length; i++) {
                    String permission = requestedPermissions[i];
                    Object isDangerous;
                    // Masking with 15 keeps only the base protection level, so flag bits above it
                    // do not affect the test. For example, a level of 0x11 masks to 1 and counts
                    // as dangerous.
                    try {
                        // protection level 1 is "dangerous"
                        isDangerous = Boolean.valueOf((context.getPackageManager().getPermissionInfo(permission, 0).protectionLevel & 15) == 1);
                    } catch (Throwable e) {
                        isDangerous = ExceptionLogger.log(e);
                    }
                    // A permission whose lookup failed, such as one not defined on this device,
                    // counts as not dangerous.
                    if (isDangerous instanceof Failure) {
                        isDangerous = Boolean.FALSE;
                    }
                    if (((Boolean) isDangerous).booleanValue()) {
                        dangerousPermissions.add(permission);
                    }
                }
                obj = kotlin.collections.CollectionsKt.toMutableList(dangerousPermissions);
            }
        } catch (Throwable e) {
            obj = ExceptionLogger.log(e);
        }
        if (obj instanceof Failure) {
            obj = Collections.EMPTY_LIST;
        }
        Intrinsics.checkNotNullExpressionValue(obj, "getOrDefault(...)");
        return (List) obj;
    }

    public DangerousPermissionLister(int kind) {
        super(kind);
    }
}
