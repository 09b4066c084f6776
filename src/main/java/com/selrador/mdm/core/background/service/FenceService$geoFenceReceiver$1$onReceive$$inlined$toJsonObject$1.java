package com.selrador.mdm.core.background.service;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.FenceEntity;

/**
 * Captures FenceEntity as a Gson type so JSON parses into it.
 */
public final class FenceService$geoFenceReceiver$1$onReceive$$inlined$toJsonObject$1 extends TypeToken<FenceEntity> {
}
