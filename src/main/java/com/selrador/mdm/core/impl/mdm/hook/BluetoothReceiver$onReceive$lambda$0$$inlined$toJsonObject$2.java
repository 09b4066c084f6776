package com.selrador.mdm.core.impl.mdm.hook;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.MacEntity;

/**
 * Gson type token used to deserialize JSON into a MacEntity.
 */
public final class BluetoothReceiver$onReceive$lambda$0$$inlined$toJsonObject$2
        extends TypeToken<MacEntity> {}
