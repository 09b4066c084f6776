/*
 * A Gson TypeToken subclass whose getType gives LauncherArea's Type to
 * refreshLauncherDisplayArea's non-array branch.
 */
package com.selrador.mdm.module.launcher.view;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.LauncherArea;

public final class LauncherActivity$refreshLauncherDisplayArea$$inlined$toJsonObject$2 extends TypeToken<LauncherArea> {
}
