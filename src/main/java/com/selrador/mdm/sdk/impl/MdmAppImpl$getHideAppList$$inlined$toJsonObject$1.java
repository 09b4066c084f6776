/*
 * Gson TypeToken capturing List<? extends String> as a runtime-readable type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MdmAppImpl$getHideAppList$$inlined$toJsonObject$1 extends TypeToken<List<? extends String>> {
}
