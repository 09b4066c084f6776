/*
 * Wraps an InstallCallback so the result is first passed to an optional inner callback. On a
 * finished value of 1 it also starts something. With an intent, every component resolved for it is
 * started by explicit component, first as an activity and then as a service. Without an intent,
 * msg is treated as a package name and that package's launcher intent is started.
 */
package app.policy2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import app.ipc.ExceptionLogger;
import app.tls.cert.BaseFragment;

import apps.PackageUtils;

import base.BaseComponent;

import kotlin.jvm.internal.Intrinsics;

import installer.InstallCallback;

import java.util.List;

public final class PackageLaunchListener implements InstallCallback {

    /**
     * Optional inner callback; null just skips forwarding.
     */
    public final InstallCallback callback;
    /**
     * Selects the path on success: non-null resolves and starts components, null launches the
     * package named by msg.
     */
    public final Intent intent;
    public final InstallPolicyManager host;

    public PackageLaunchListener(InstallCallback dice, Intent exp, InstallPolicyManager httpclient) {
        callback = dice;
        intent = exp;
        host = httpclient;
    }

    @Override
    public final void onResult(int finished, String msg, String customPackage) {
        InstallCallback worker = callback;
        if (worker != null) {
            worker.onResult(finished, msg, customPackage);
        }
        if (finished != 1) {
            return;
        }
        Intent exp = intent;
        BaseComponent httpclient = host;
        if (exp != null) {
            try {
                // Each resolved entry is started as an activity by package and class name. A
                // failure aborts the rest of this loop and is only logged.
                List infos = BaseFragment.queryIntents(((Context) httpclient.context)
                        .getPackageManager(), exp);
                // A null resolve list throws here and is caught and logged like any start failure.
                Intrinsics.checkNotNull(infos);
                for (ResolveInfo info : (List<ResolveInfo>) infos) {
                    ((Context) httpclient.context).startActivity(
                            new Intent()
                                    .setComponent(
                                            new ComponentName(info.getComponentInfo().packageName,
                                                    info.getComponentInfo().name)));
                }

            } catch (Throwable e) {
                ExceptionLogger.log(e);
            }
            // The intent is resolved again and the entries are started as services. This has its
            // own try, so a failed activity pass does not skip the service pass.
            try {
                List searchKey = BaseFragment.queryIntents(((Context) httpclient.context)
                        .getPackageManager(), exp);
                Intrinsics.checkNotNull(searchKey);
                for (ResolveInfo info : (List<ResolveInfo>) searchKey) {
                    ((Context) httpclient.context).startService(
                            new Intent()
                                    .setComponent(
                                            (new ComponentName(info.getComponentInfo().packageName,
                                                    info.getComponentInfo().name))));
                }
            } catch (Throwable e) {
                ExceptionLogger.log(e);
            }
        } else {
            // msg, not customPackage, is looked up as the package name. If it is not found (pi is
            // null), nothing is launched.
            PackageInfo pi =
                    BaseFragment.getPackageInfo(
                            ((Context) httpclient.context).getPackageManager(), msg, 1);
            if (pi != null) {
                Intent launchIntent =
                        ((Context) httpclient.context).getPackageManager()
                                .getLaunchIntentForPackage(pi.packageName);
                // A package with no launcher activity yields a null intent, and nothing is
                // started.
                if (launchIntent != null) {
                    try {
                        PackageUtils.launchIntent(launchIntent);
                    } catch (Throwable e) {
                        ExceptionLogger.log(e);
                    }
                }
            }
        }
    }
}
