package com.selrador.mdm.core.background.service;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.FenceEntity;

/**
 * Gson type token so JSON text is parsed into FenceEntity.
 */
public final class FenceService$geoFenceReceiver$1$onReceive$$inlined$toJsonObject$2 extends TypeToken<FenceEntity> {
}
