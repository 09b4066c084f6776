package app.receiver;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.DevicePositionEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.room.GpsEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.log.MdmDataUtils;
import app.logging.BaseScreen;
import app.net.AppUtils;
import app.network.EntityInsertAdapter;
import app.network.GpsEntityDaoHolder;
import app.network.api.IoDispatchers;

/**
 * GpsService's repeating listener. Unlike the one-shot listeners it keeps the client running:
 * each good fix is stored as a GpsEntity and the pending fixes are uploaded.
 */
public final class GpsLocationListener implements AMapLocationListener {

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 marks a valid fix; failures wait for the next interval.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        GpsEntity gpsEntity = new GpsEntity(0L, location.getLongitude(), location.getLatitude());
        GpsEntityDaoHolder dao = BaseScreen.database.getGpsEntityDaoHolder();
        RoomDatabase roomDatabase = dao.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertAdapter) dao.insertAdapter).insert(gpsEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
        uploadPending();
    }

    /**
     * Sends the stored fixes (GpsEntity rows) and, once the server has them, deletes those rows;
     * fixes stored meanwhile have higher ids and stay. The listener and the one-shot fix in
     * MdmAppFunction (through tasks.IoDispatchers) both end here.
     */
    public static void uploadPending() {
        RoomDatabase database = BaseScreen.database;
        List<DevicePositionEntity> positions = new ArrayList<>();
        long lastId = -1;
        try (Cursor cursor = database.query("SELECT id, longitude, latitude FROM GpsEntity ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                lastId = cursor.getLong(0);
                positions.add(new DevicePositionEntity(cursor.getDouble(1), cursor.getDouble(2), 0.0));
            }
        }
        if (positions.isEmpty()) {
            return;
        }
        String body = new BaseRequestEntity(positions).toString();
        long uploadedId = lastId;
        AppUtils.launchTask((Function1<Object, Object>) continuation -> IoDispatchers.getApi().updateLocation(body, (Continuation) continuation),
                response -> {
                    database.getOpenHelper().getWritableDatabase().delete("GpsEntity", "id <= ?", new Object[]{uploadedId});
                    return Unit.INSTANCE;
                }, GpsLocationListener::logFailure);
    }

    // A failed upload keeps the rows for the next fix.
    private static Unit logFailure(MdmException e) {
        MdmDataUtils.logError(Log.getStackTraceString(e));
        return Unit.INSTANCE;
    }
}
