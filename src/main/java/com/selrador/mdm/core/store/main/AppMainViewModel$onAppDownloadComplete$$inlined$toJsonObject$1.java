package com.selrador.mdm.core.store.main;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.entity.ServerAppInfo;

// The type Gson reads a completed download's app info ("apkExtra") as.
public final class AppMainViewModel$onAppDownloadComplete$$inlined$toJsonObject$1 extends TypeToken<ServerAppInfo> {
}
