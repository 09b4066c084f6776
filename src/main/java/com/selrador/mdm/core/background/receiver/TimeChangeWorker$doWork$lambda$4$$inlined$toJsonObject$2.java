package com.selrador.mdm.core.background.receiver;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.OtaUpdateEntity;

/**
 * Captures OtaUpdateEntity as a Gson type token so a JSON response parses into that entity.
 */
public final class TimeChangeWorker$doWork$lambda$4$$inlined$toJsonObject$2 extends TypeToken<OtaUpdateEntity> {
}
