/*
 * Gson TypeToken capturing the generic type List<AppPermissionEntity> for reflective reads at
 * runtime.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.AppPermissionEntity;

import java.util.List;

public final class MdmAppImpl$getConfigPermissions$$inlined$toJsonObject$2 extends TypeToken<List<AppPermissionEntity>> {
}
