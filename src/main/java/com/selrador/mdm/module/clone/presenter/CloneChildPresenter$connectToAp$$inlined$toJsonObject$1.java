/*
 * Holds the generic type CloneConnectEntity in a Gson TypeToken so JSON parsing can recover it at
 * runtime.
 */
package com.selrador.mdm.module.clone.presenter;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.CloneConnectEntity;

public final class CloneChildPresenter$connectToAp$$inlined$toJsonObject$1 extends TypeToken<CloneConnectEntity> {
                            }
