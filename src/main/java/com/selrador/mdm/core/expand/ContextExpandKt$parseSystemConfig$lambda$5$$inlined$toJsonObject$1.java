/*
 * Gson type token for ScanEntity, capturing the type argument so deserialization yields a
 * ScanEntity.
 */
package com.selrador.mdm.core.expand;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.ScanEntity;

public final class ContextExpandKt$parseSystemConfig$lambda$5$$inlined$toJsonObject$1 extends TypeToken<ScanEntity> {
}
