/*
 * Gson type token capturing CloneEntity, the same type as CloneEntityToken1.
 */
package com.selrador.mdm.module.config.presenter;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.CloneEntity;

public final class CloneEntityToken2 extends TypeToken<CloneEntity>{}
