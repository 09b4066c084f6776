package com.selrador.mdm.core.background.operation;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.room.KeyMapEntity;

import java.util.List;

/**
 * Captures List<KeyMapEntity> as a runtime type so Gson can parse a JSON array despite erasure.
 */
public final class KeyCustomRunnable$run$$inlined$toJsonObject$2 extends TypeToken<List<? extends KeyMapEntity>> {
}
