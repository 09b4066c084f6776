/*
 * A Gson TypeToken subclass that carries LauncherArea as a runtime Type for
 * refreshLauncherDisplayArea.
 */
package com.selrador.mdm.module.launcher.view;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.LauncherArea;

public final class LauncherActivity$refreshLauncherDisplayArea$$inlined$toJsonObject$1 extends TypeToken<LauncherArea> {
}
