/*
 * Gson TypeToken for InstallEntity, with no members beyond the captured type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.InstallEntity;

public final class MdmAppImpl$installNetAppWithOperation$$inlined$toJsonObject$2 extends TypeToken<InstallEntity> {
}
