/*
 * On a "PackageChanged" event, checks the installed package named in the event data against the
 * stored install policy and uninstalls it if it breaks the policy. Mode 1 works as an allow list:
 * a package missing from the name list, or whose first signature is missing from the signature
 * list, is removed. Mode 0 works as a block list: a package found in either list is removed. A
 * null list is skipped, and the two excluded package names are never checked.
 */
package app.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;

import java.util.List;

import app.context.AppContext;
import util.AppUtils;
import listener.EventRefreshListener;
import app.policy2.InstallPolicyManager;
import kotlin.jvm.internal.Intrinsics;

public final class PackagePolicyListener implements EventRefreshListener {
    @Override
    public final void onEventRefresh(ActionObjectEntity actionObjectEntity) {
        if (TextUtils.equals("PackageChanged", actionObjectEntity.getAction())) {
            Object data = actionObjectEntity.getData();
            String str = null;
            // Event data that is not a String is treated as an empty package name.
            if (data instanceof String) {
                str = (String) data;
            }
            if (str == null) {
                str = "";
            }
            if (!TextUtils.equals("com.selrador.mdm.other.func", str) && !TextUtils.equals("com.selrador.mdm", str) && AppUtils.isPackageInstalled(str)) {
                Context context = AppContext.getInstance().context;
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AppInstallOrUninstallPolicy appInstallOrUninstallPolicy = InstallPolicyManager.loadInstallPolicy();
                if (appInstallOrUninstallPolicy != null) {
                    if (appInstallOrUninstallPolicy.getMode() == 1) {
                        List<String> packageNameList = appInstallOrUninstallPolicy.getPackageNameList();
                        // Each list is tested on its own. A mode 1 package that is absent from
                        // both lists therefore reaches uninstallPackage twice.
                        if (packageNameList != null && !packageNameList.contains(str)) {
                            MdmManager.getInstance().uninstallPackage(str);
                        }
                        List<String> signatureList = appInstallOrUninstallPolicy.getSignatureList();
                        // Only the first entry returned by AppUtils.getSignatures is compared.
                        if (signatureList != null && !signatureList.contains(AppUtils.getSignatures(str).get(0))) {
                            MdmManager.getInstance().uninstallPackage(str);
                        }
                    }
                    // Mode values other than 0 and 1 uninstall nothing.
                    if (appInstallOrUninstallPolicy.getMode() == 0) {
                        List<String> packageNameList2 = appInstallOrUninstallPolicy.getPackageNameList();
                        if (packageNameList2 != null && packageNameList2.contains(str)) {
                            MdmManager.getInstance().uninstallPackage(str);
                        }
                        List<String> signatureList2 = appInstallOrUninstallPolicy.getSignatureList();
                        if (signatureList2 != null && signatureList2.contains(AppUtils.getSignatures(str).get(0))) {
                            MdmManager.getInstance().uninstallPackage(str);
                        }
                    }
                }
            }
        }
    }
}
