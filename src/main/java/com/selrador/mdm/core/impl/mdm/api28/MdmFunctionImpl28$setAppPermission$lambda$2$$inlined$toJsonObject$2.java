package com.selrador.mdm.core.impl.mdm.api28;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.PermissionEntity;

import java.util.List;

/**
 * Captures List<PermissionEntity> as a runtime Type so Gson keeps the element type.
 */
public final class MdmFunctionImpl28$setAppPermission$lambda$2$$inlined$toJsonObject$2 extends TypeToken<List<PermissionEntity>> {
}
