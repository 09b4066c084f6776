package com.selrador.mdm.core.impl.mdm.hook;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token so a JSON array deserializes as a list of strings.
 */
public final class WlanApReceiver$onReceive$$inlined$toJsonObject$1 extends TypeToken<List<? extends String>> {}
