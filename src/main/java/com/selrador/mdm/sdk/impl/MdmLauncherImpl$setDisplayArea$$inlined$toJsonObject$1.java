/*
 * Gson TypeToken for LauncherArea; it carries nothing beyond the captured type.
 */
package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.LauncherArea;

public final class MdmLauncherImpl$setDisplayArea$$inlined$toJsonObject$1 extends TypeToken<LauncherArea> {
}
