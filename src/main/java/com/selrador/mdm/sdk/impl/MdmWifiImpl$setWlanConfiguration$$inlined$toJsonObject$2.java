/*
 * Gson TypeToken capturing the generic type List<? extends WlanEntity> for reflective reads at
 * runtime.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.WlanEntity;

import java.util.List;

public final class MdmWifiImpl$setWlanConfiguration$$inlined$toJsonObject$2 extends TypeToken<List<? extends WlanEntity>> {
}
