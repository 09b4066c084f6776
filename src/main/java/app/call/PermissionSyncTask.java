/*
 * Handles a list in one of three ways, picked by state. State 0 clears the app.call session's
 * startTime and posts a CallListTask to its main handler, and state 1 posts a NotifyTask for the
 * app.call2 session. Any other state treats the list as AppPermissionEntity records and keeps only
 * those whose package passes AppUtils.isAllowedPackage. For each kept record it grants the allow
 * list, or every dangerous permission the helper reports when that list is null or empty, then
 * revokes the refuse list. The helper class depends on the SDK level: up to 27, 28 to 30, or above
 * 30.
 */
package app.call;

import android.os.Build;

import app.call2.CallSession2;
import app.call2.NotifyTask;
import app.battery.BatteryUsageProvider;
import kotlin.jvm.internal.Intrinsics;
import app.permission2.DangerousPermissionLister;
import app.policy2.SystemPermissionHelper;
import util.AppUtils;
import app.context.AppContext;

import com.selrador.mdm.core.entity.AppPermissionEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PermissionSyncTask implements Runnable {
    public final int state;
    public final List permissions;

    /**
     * The list goes unchanged to CallListTask or NotifyTask in states 0 and 1; in any other state
     * it must hold AppPermissionEntity items.
     */
    public PermissionSyncTask(int i, List list) {
        this.state = i;
        this.permissions = list;
    }

    @Override
    public final void run() {
        switch (state) {
            case 0: {
                CallSession session = CallManager.getInstance().session;
                if (session != null) {
                    // startTime is reset here on the calling thread, before the posted
                    // CallListTask runs.
                    session.startTime = 0L;
                    // CallListTask state 0 moves from the main handler to the session executor
                    // before it uses the list.
                    session.mainHandler.post(new CallListTask(session, this.permissions, 0));
                }
                break;
            }
            case 1: {
                CallSession2 callSession = app.call2.CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.handler.post(new NotifyTask(callSession, this.permissions));
                }
                break;
            }
            default: {
                // An element that is not an AppPermissionEntity throws ClassCastException in the
                // filter below.
                Iterable entities = (Iterable) this.permissions;
                ArrayList allowed = new ArrayList<>();
                for (Object entity : entities) {
                    // Filtering happens first, so packages that fail isAllowedPackage get nothing
                    // granted or revoked.
                    if (AppUtils.isAllowedPackage(((AppPermissionEntity) entity).getPackageName())) {
                        allowed.add(entity);
                    }
                }
                for (AppPermissionEntity appPermissionEntity : (ArrayList<AppPermissionEntity>) allowed) {
                    // 白名单软件将对应权限设置为允许
                    Collection<String> allowPermissions = appPermissionEntity.getAllowPermissions();
                    // A non-empty allow list grants exactly those permissions. A null or empty one
                    // falls through to the else branch, which grants every dangerous permission
                    // the helper lists for the package.
                    if (allowPermissions != null && !allowPermissions.isEmpty()) {
                        // The allow list is read a second time from the entity, and the null check
                        // below guards this second read.
                        List<String> permissions = appPermissionEntity.getAllowPermissions();
                        if (permissions != null) {
                            // Each branch only checks that the application context is non-null and
                            // fails with an exception when it is null.
                            if (Build.VERSION.SDK_INT <= 27) {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            } else {
                                if (Build.VERSION.SDK_INT <= 30) {
                                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                                } else {
                                    Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                                }
                            }
                            String str2 = appPermissionEntity.getPackageName();
                            // A null package name fails here before any permission is granted.
                            Intrinsics.checkNotNullParameter(str2, "packageName");
                            // A new helper is created for each permission:
                            // DangerousPermissionLister up to SDK 27, BatteryUsageProvider for 28
                            // to 30, and SystemPermissionHelper above 30. For example, SDK 29
                            // grants through BatteryUsageProvider.
                            for (String permission : permissions) {
                                if (Build.VERSION.SDK_INT <= 27) {
                                    (new DangerousPermissionLister(5)).grantPermission(str2,
                                            permission);
                                } else {
                                    if (Build.VERSION.SDK_INT <= 30) {
                                        (new BatteryUsageProvider(5)).grantPermission(str2,
                                                permission);
                                    } else {
                                        (new SystemPermissionHelper(5)).grantPermission(str2,
                                                permission);
                                    }
                                }
                            }
                        }
                    } else {
                        List permissions;
                        int sdk = Build.VERSION.SDK_INT;
                        // Uses the same SDK thresholds as the grant loop, here to look up every
                        // dangerous permission of the package.
                        if (sdk <= 27) {
                            permissions = new DangerousPermissionLister(5).getDangerousPermissions(appPermissionEntity.getPackageName());
                        } else if (sdk <= 30) {
                            permissions = new BatteryUsageProvider(5).getDangerousPermissions(appPermissionEntity.getPackageName());
                        } else {
                            permissions = new SystemPermissionHelper(5).getDangerousPermissions(appPermissionEntity.getPackageName());
                        }
                        // A null lookup result fails here instead of in the loop below.
                        Intrinsics.checkNotNullExpressionValue(permissions, "getRuntimePermissions(...)");
                        if (sdk <= 27) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else if (sdk <= 30) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        }
                        String str1 = appPermissionEntity.getPackageName();
                        Intrinsics.checkNotNullParameter(str1, "packageName");
                        // Each looked-up permission is granted through a fresh helper, chosen by
                        // the same SDK check.
                        for (String permission : (List<String>) permissions) {
                            if (Build.VERSION.SDK_INT <= 27) {
                                (new DangerousPermissionLister(5)).grantPermission(str1,
                                        permission);
                            } else {
                                if (Build.VERSION.SDK_INT <= 30) {
                                    (new BatteryUsageProvider(5)).grantPermission(str1,
                                            permission);
                                } else {
                                    (new SystemPermissionHelper(5)).grantPermission(str1,
                                            permission);
                                }
                            }
                        }
                    }
                    // Revocation runs after the grants for the same entity, so a permission in
                    // both lists is granted and then revoked. A null refuse list skips this step.
                    List<String> refusePermissions = appPermissionEntity.getRefusePermissions();
                    if (refusePermissions != null) {
                        if (Build.VERSION.SDK_INT <= 27) {
                            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                        } else {
                            if (Build.VERSION.SDK_INT <= 30) {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            } else {
                                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                            }
                        }
                        String str3 = appPermissionEntity.getPackageName();
                        Intrinsics.checkNotNullParameter(str3, "packageName");
                        // Revoking uses the same SDK-based helper choice as granting.
                        for (String permission : refusePermissions) {
                            if (Build.VERSION.SDK_INT <= 27) {
                                (new DangerousPermissionLister(5)).revokePermission(str3,
                                        permission);
                            } else {
                                if (Build.VERSION.SDK_INT <= 30) {
                                    (new BatteryUsageProvider(5)).revokePermission(str3,
                                            permission);
                                } else {
                                    (new SystemPermissionHelper(5)).revokePermission(str3,
                                            permission);
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
