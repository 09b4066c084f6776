package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.AppPermissionEntity;

import java.util.List;

/**
 * Captures List<AppPermissionEntity> as a runtime Type so Gson keeps the element type.
 */
public final class AppPermissionListType extends TypeToken<List<AppPermissionEntity>> {
}
