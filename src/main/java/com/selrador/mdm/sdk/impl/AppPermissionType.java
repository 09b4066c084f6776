package com.selrador.mdm.sdk.impl;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.AppPermissionEntity;

import java.util.List;

/**
 * Captures List<AppPermissionEntity> as a runtime Type; its raw type is List, so the caller parses
 * with the full generic type.
 */
public final class AppPermissionType extends TypeToken<List<AppPermissionEntity>> {
}
