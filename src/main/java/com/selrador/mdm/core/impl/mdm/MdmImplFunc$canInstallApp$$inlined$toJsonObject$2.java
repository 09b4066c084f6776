/*
 * Gson type token for List<String>, identical to the first apart from being its own class.
 */
package com.selrador.mdm.core.impl.mdm;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class MdmImplFunc$canInstallApp$$inlined$toJsonObject$2 extends TypeToken<List<? extends String>> {
}
