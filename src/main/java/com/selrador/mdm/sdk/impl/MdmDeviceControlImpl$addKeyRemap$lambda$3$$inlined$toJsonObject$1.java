/*
 * Gson TypeToken for KeyMapEntity; it carries nothing beyond the captured type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.room.KeyMapEntity;

public final class MdmDeviceControlImpl$addKeyRemap$lambda$3$$inlined$toJsonObject$1 extends TypeToken<KeyMapEntity> {
}
