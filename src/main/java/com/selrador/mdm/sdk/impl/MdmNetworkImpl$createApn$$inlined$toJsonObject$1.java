/*
 * Gson TypeToken for ApnEntity, carrying nothing beyond the captured type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.ApnEntity;

public final class MdmNetworkImpl$createApn$$inlined$toJsonObject$1 extends TypeToken<ApnEntity> {
}
