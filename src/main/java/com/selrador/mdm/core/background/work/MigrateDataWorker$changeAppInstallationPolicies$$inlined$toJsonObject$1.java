package com.selrador.mdm.core.background.work;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> as a runtime Type so Gson keeps the element type.
 */
public final class MigrateDataWorker$changeAppInstallationPolicies$$inlined$toJsonObject$1 extends TypeToken<List<String>> {
}
