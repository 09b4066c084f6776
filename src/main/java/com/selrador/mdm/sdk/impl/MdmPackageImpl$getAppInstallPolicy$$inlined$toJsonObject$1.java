/*
 * Gson TypeToken for AppInstallOrUninstallPolicy; it carries nothing beyond the captured type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.sdk.entity.AppInstallOrUninstallPolicy;

public final class MdmPackageImpl$getAppInstallPolicy$$inlined$toJsonObject$1 extends TypeToken<AppInstallOrUninstallPolicy> {
}
