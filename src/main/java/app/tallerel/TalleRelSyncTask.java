/*
 * Loads a key configuration from a JSON asset chosen by the ro.custom.func system property and
 * inserts its entries through the key map DAO. It records in the talleRelConfigOver preference
 * whether a non-empty configuration was found. Whatever the asset held, it then reads all key maps
 * from MdmDataUtils and writes them as JSON to the KEY_PROGRAM_CHANGE system setting.
 */
package app.tallerel;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.selrador.mdm.core.background.operation.KeyCustomRunnable$run$$inlined$toJsonObject$1;
import com.selrador.mdm.core.room.MdmDatabase_Impl;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import androidx.room.RoomDatabase;

import app.network.EntityInsertAdapter;
import app.network.KeyMapDao;

import com.google.gson.Gson;

import util.DeviceUtils;
import app.logging.BaseScreen;

import json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;

import app.storage2.MdmUtils;

import app.log.MdmDataUtils;

import app.context.AppContext;

public final class TalleRelSyncTask implements Runnable {
    @Override
    public void run() {
        // Example: with the property set to X, the asset read is "key/X.json". An unset property
        // gives "key/.json".
        String json = DeviceUtils.readAsset("key/" + SystemProperties.get("ro.custom.func") + ".json");
        // Null, empty or a literal "[]" counts as no configuration and sets the preference to
        // false.
        if (!TextUtils.equals("[]", json) && !TextUtils.isEmpty(json)) {
            List keyCustomEntities;
            if (List.class.isArray()) {
                Type type = new KeyCustomRunnable$run$$inlined$toJsonObject$1().getType();
                keyCustomEntities = (List) new Gson().fromJson(json, type);
            } else {
                Type type = new KeyCustomRunnable$run$$inlined$toJsonObject$1().getType();
                Type rawType;
                if (type instanceof ParameterizedType) {
                    rawType = ((ParameterizedType) type).getRawType();
                } else {
                    rawType = null;
                }
                // The element type comes from the TypeToken subclass. When its raw type is List,
                // JsonUtils parses with the full generic type; otherwise it falls back to a raw
                // List.
                if (Intrinsics.areEqual(rawType, List.class)) {
                    keyCustomEntities = (List) JsonUtils.fromJson(json, type);
                } else {
                    keyCustomEntities = JsonUtils.fromJsonClass(List.class, json);
                }
            }
            // A null parse result skips the insert, but the preference is still set to true below.
            if (keyCustomEntities != null) {
                KeyMapDao keyMapDao = BaseScreen.database.getKeyMapDao();
                // toMutableList returns a new ArrayList, which the cast relies on.
                ArrayList entities = (ArrayList) kotlin.collections.CollectionsKt.toMutableList((Collection) keyCustomEntities);
                // Insert all entries in a single transaction
                RoomDatabase database = (MdmDatabase_Impl) keyMapDao.database;
                // beginTransaction and endTransaction must pair, so endTransaction sits in finally
                // and runs even when the insert throws.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    ((EntityInsertAdapter) keyMapDao.insertAdapter).insert(entities);
                    // Without this call, endTransaction rolls back every row of the batch.
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
            MdmUtils.putPreference("talleRelConfigOver", true);
        } else {
            MdmUtils.putPreference("talleRelConfigOver", false);
        }
        // Runs on both paths, so the system setting is rewritten even when no configuration was
        // loaded.
        ArrayList allKeyMaps = MdmDataUtils.getAllKeyMaps();
        Context ct = AppContext.getInstance().context;
        // Settings.System.putString requires the app to hold permission to write system settings.
        Settings.System.putString(ct.getContentResolver(), "KEY_PROGRAM_CHANGE", BaseScreen.toJson(allKeyMaps));
    }
}
