package com.selrador.mdm.core.background.work;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<String> again; MigrateDataWorker checks its raw type against List.
 */
public final class MigrateDataWorker$changeAppInstallationPolicies$$inlined$toJsonObject$2 extends TypeToken<List<String>> {
}
