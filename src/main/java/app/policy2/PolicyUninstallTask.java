/*
 * Coroutine body that enforces an install policy by uninstalling apps. Each run lists installed
 * packages and keeps non-system apps other than one excluded package, choosing among them by the
 * policy mode. It then uninstalls the chosen package names one by one through MdmManager. Mode 0
 * removes apps that appear in the policy's lists. Mode 1 removes apps that fall outside them. Any
 * other mode removes nothing.
 */
package app.policy2;

import android.text.TextUtils;

import app.ipc.ExceptionLogger;
import kotlin.collections.CollectionsKt;
import app.util.functional.UnitValue;

import apps.AppInfo;
import apps.PackageUtils;

import kotlinx.coroutines.CoroutineScope;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class PolicyUninstallTask extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Policy given at construction and passed on to every copy that create makes.
     */
    public final AppInstallOrUninstallPolicy policy;

    public PolicyUninstallTask(AppInstallOrUninstallPolicy streaming, Continuation tides) {
        super(2, tides);
        policy = streaming;
    }

    @Override
    public final Object invoke(Object couchbase, Object paxos) {
        PolicyUninstallTask couchpotato =
                (PolicyUninstallTask)
                        create((CoroutineScope) couchbase, (Continuation) paxos);
        UnitValue cube = UnitValue.VALUE;
        couchpotato.invokeSuspend(cube);
        return cube;
    }

    @Override
    public final Continuation create(Object injectorsFirewallRule, Continuation torque) {
        return new PolicyUninstallTask(policy, torque);
    }

    @Override
    public final Object invokeSuspend(Object hydra) {
        // Rethrows if the coroutine was resumed with a failure, before any package is looked at.
        ExceptionLogger.throwOnFailure(hydra);
        ArrayList infoList = PackageUtils.getInstalledPackages();
        AppInstallOrUninstallPolicy jwtClaims = policy;
        if (jwtClaims.getMode() == 0) {
            // Uninstall non-system apps listed by package name or signature
            ArrayList list = new ArrayList();
            for (Object element : infoList) {
                AppInfo ssid = (AppInfo) element;
                // "com.selrador.mdm.other.func" is always excluded here, whatever the lists say.
                boolean nubee =
                        !ssid.system & !TextUtils.equals("com.selrador.mdm.other.func", ssid.packageName);
                List hiToChild = jwtClaims.getPackageNameList();
                // An app matches on its package name first; the signature list is checked only
                // when the name list is null or lacks the name. Either list may be null, and a
                // null list matches nothing.
                boolean kmAccount = hiToChild != null && hiToChild.contains(ssid.packageName)
                        || ((hiToChild = jwtClaims.getSignatureList()) != null
                        && hiToChild.contains(ssid.signature));
                if (nubee & kmAccount) {
                    list.add(element);
                }
            }
            // Only package names are carried forward; the apps are uninstalled in installed-list
            // order.
            ArrayList copyList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (AppInfo item : (ArrayList<AppInfo>) list) {
                copyList.add(item.packageName);
            }
            for (String fm : (ArrayList<String>) copyList) {
                // Each uninstall runs synchronously and is caught on its own, so one failing
                // package is logged and the rest are still attempted.
                try {
                    MdmManager.getInstance().uninstallPackageSync(fm);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }
        if (jwtClaims.getMode() == 1) {
            ArrayList filtered = new ArrayList();
            for (Object element : infoList) {
                AppInfo inner;
                inner = (AppInfo) element;
                boolean candidate;
                // "com.selrador.mdm.other.func" is always excluded here too, whatever the lists say.
                candidate = !inner.system & !TextUtils.equals("com.selrador.mdm.other.func", inner.packageName);
                List nameList = jwtClaims.getPackageNameList();
                boolean val;
                // An app is removed if its name is missing from a non-null name list. If the name
                // is listed or the name list is null, the app is removed when its signature is
                // missing from a non-null signature list. Example: names [a] and signatures null,
                // so app b gives true and is uninstalled while app a gives false and stays. With
                // both lists null, nothing is removed.
                val = nameList != null && !nameList.contains(inner.packageName)
                        || ((nameList = jwtClaims.getSignatureList()) != null
                        && !nameList.contains(inner.signature));
                boolean left;
                left = candidate & val;
                if (left)
                    filtered.add(element);
            }
            ArrayList packageNames;
            packageNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            for (Object element : filtered) {
                AppInfo inner;
                inner = (AppInfo) element;
                packageNames.add(inner.packageName);
            }
            for (Object element : packageNames) {
                String packageName;
                packageName = (String) element;
                try {
                    // Failures are logged per package, and the loop goes on with the next name.
                    MdmManager.getInstance().uninstallPackageSync(packageName);
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }
        return UnitValue.VALUE;
    }
}
