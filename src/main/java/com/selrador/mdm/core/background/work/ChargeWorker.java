package com.selrador.mdm.core.background.work;

import android.content.Context;
import android.database.Cursor;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.room.BatteryEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;

import java.util.ArrayList;

import app.tallerel.RequestDispatchLambda;
import app.log.MdmDataUtils;
import scope.ScopeUtils;
import app.network.MultipartBuilder;
import app.storage2.MdmUtils;
import app.logging.BaseScreen;

import androidx.room.util.CursorUtil;

import common.ToastUtil;
import actions.ActionHolder;

import androidx.room.RoomSQLiteQuery;

import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

import kotlin.jvm.internal.Intrinsics;

/**
 * Uploads every stored battery record, newest id first, when enabled. It always reports success,
 * so WorkManager never retries it.
 */
public final class ChargeWorker extends Worker {
    /**
     * @param appContext   The application {@link Context}
     * @param workerParams Parameters to setup the internal state of this worker
     */
    public ChargeWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "context");
        Intrinsics.checkNotNullParameter(workerParams, "params");
    }

    /**
     * Override this method to do your actual background processing.
     * This method is called on a background thread - you are
     * <b>required</b> to <b>synchronously</b> do your work and return the {@link
     * WorkResult} from this method.  Once you return from this method, the Worker is
     * considered to have finished what its doing and will be destroyed.
     *
     * @return The {@link WorkResult} of the computation
     */
    @Override
    public final Result doWork() {
        // A missing preference counts as false, so nothing is read or sent.
        Boolean preference = (Boolean) MdmUtils.getPreference("mdmConfigUploadPowerInfo", Boolean.FALSE);
        if(preference.booleanValue()){
            MultipartBuilder dao3 = BaseScreen.database.getMultipartBuilder();

            RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM BatteryEntity order by id desc", 0);

            MdmDatabase_Impl database = (MdmDatabase_Impl) dao3.getTag();
            // Room rejects queries on the main thread. doWork runs on a background thread, so this
            // check passes.
            database.assertNotMainThread();
            Cursor query = ToastUtil.query(database, acquire);
            ArrayList arrayList;
            try {
                // Throws if a column is missing; the finally block still closes the cursor and
                // releases the query.
                int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "beforeElectric");
                int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "afterElectric");
                int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "lastChargeDate");
                // Presized to the row count of the cursor.
                arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new BatteryEntity(query.getLong(columnIndexOrThrow), query.getLong(columnIndexOrThrow2), query.getLong(columnIndexOrThrow3), query.getLong(columnIndexOrThrow4)));
                }
            } finally {
                query.close();
                acquire.release();
            }
            // An empty table sends no request. Records are not deleted after the upload.
            if (!arrayList.isEmpty()) {
                BaseRequestEntity base = new BaseRequestEntity(arrayList);
                MdmDataUtils.logDebug(base.toString());

                // The upload runs asynchronously, and its outcome does not change the Success
                // returned below.
                ScopeUtils.launchTask(
                                new RequestDispatchLambda(base, null, 2),
                        new ActionHolder(10), new ActionHolder(11));
            }
        }
        return new Success();
    }
}
