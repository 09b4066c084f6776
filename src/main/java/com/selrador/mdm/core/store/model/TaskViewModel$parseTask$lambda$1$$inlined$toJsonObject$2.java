/*
 * Gson type token for ServerAppInfo; its getType() yields that class itself.
 */
package com.selrador.mdm.core.store.model;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.ServerAppInfo;

public final class TaskViewModel$parseTask$lambda$1$$inlined$toJsonObject$2 extends TypeToken<ServerAppInfo> {
}
