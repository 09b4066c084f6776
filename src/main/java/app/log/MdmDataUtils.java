/*
 * Gathers static helpers that read and write the app's Room database, start and classify file
 * downloads, locate the payload inside a zip, parse JSON, log, and check array ranges for
 * collection code. Each database helper gets its DAO from BaseScreen.database, acquires a pooled
 * query or statement, binds arguments, runs it, then closes the cursor and releases the query in
 * finally blocks so the pool is refilled even when reading throws. Download failures travel from
 * an exception through toErrorCode into parseErrorCode, which maps message text to a
 * DownloadErrorCode. Subclasses supply handleIntent and inherit empty start and stop hooks.
 */
package app.log;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.datastore.preferences.protobuf.u52e_2;

import com.google.gson.JsonParseException;
import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.PolicyEntity;
import com.selrador.mdm.core.room.ProcessCrashEntity;
import com.selrador.mdm.core.room.TriggerEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.network.AppLauncherDao;
import app.network.DeleteStatementFactory;
import app.network.DownloadRequest;
import app.network.EntityInsertAdapter;
import app.network.KeyMapDao;
import app.network.ActivityListener;
import app.network.ProcessCrashDao;
import app.network.TriggerDao;

import app.logging.BaseScreen;

import payload.PayloadFile;

import okhttp3.Call;

import androidx.room.SharedSQLiteStatement;

import app.listener.FileCallback;

import java.util.Collection;

import app.ota.StringArrayFactory;

import eventstore.EventTask;

import library.version.LibraryVersion;

import androidx.room.util.CursorUtil;

import text.StringUtils;
import common.ToastUtil;

import com.google.gson.JsonElement;

import logger.DeviceInfoUtils;

import components.DependencyKey;
import components.TaskBuilder;
import components.TaskConfig;

import com.google.gson.internal.Streams;

import callbacks.StartStopListener;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import okhttp3.Request;

import download.DownloadErrorCode;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.stream.JsonReader;

import okhttp3.OkHttpClient;

import work.WorkParams;

import com.selrador.mdm.module.config.view.ConfigAdapter;

/**
 * Abstract so that every concrete subclass must implement handleIntent; all other members are
 * static and can be used without an instance.
 */
public abstract class MdmDataUtils implements StartStopListener {
    /**
     * Subclasses turn an incoming Intent plus an int argument into a result object; the meaning of
     * the int is left to each implementation.
     */
    public abstract Object handleIntent(Intent intent, int i);

    /**
     * Both StartStopListener hooks are deliberate no-ops here, so subclasses override only the one
     * they need.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Compares a window of the array, starting at offset and size elements long, with the whole
     * list. A size mismatch returns false before any element is read, so a short list never makes
     * the loop index past its end.
     */
    public static final boolean matchesList(Object[] array, int offset, int size, List list) {
        if (size != list.size()) {
            return false;
        }
        for (int index = 0; index < size; index++) {
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
            // elements compare without throwing; for example [null, "a"] matches the list (null,
            // "a").
            if (!Intrinsics.areEqual(array[offset + index], list.get(index))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Renders the window array[offset, offset+size) in bracketed, comma-separated form; a size of
     * 0 yields "[]".
     */
    public static final String arrayToString(Object[] array, int offset, int size, Collection thisCollection) {
        // Capacity is only a starting guess of about three characters per element plus the
        // brackets; the StringBuilder grows as needed.
        StringBuilder sb = new StringBuilder((size * 3) + 2);
        sb.append("[");
        int i = 0;
        while (i < size) {
            if (i > 0) {
                sb.append(", ");
            }
            Object elem = array[offset + i];
            // An element that is the collection itself prints as a marker instead of calling its
            // toString, which would otherwise recurse into this method without end.
            if (elem == thisCollection) {
                sb.append("(this Collection)");
            } else {
                sb.append(elem);
            }
            i++;
        }
        sb.append("]");
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }

    /**
     * Stores a crash record while keeping a running count per process name: an existing row's
     * count plus one replaces the incoming count, otherwise the caller's count is kept. The lookup
     * and the insert run as two separate database steps, and only the insert is wrapped in a
     * transaction.
     */
    public static void saveProcessCrash(ProcessCrashEntity processCrashEntity) {
        ProcessCrashEntity rsl;
        String pName = processCrashEntity.getProcessName();
        ProcessCrashDao dao = BaseScreen.database.getProcessCrashDao();
        dao.getClass();
        // The single bind argument is the process name; "limit 1" means at most one earlier row is
        // ever considered.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ProcessCrashEntity where processName = ? limit 1", 1);
        acquire.bindString(1, pName);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "processName");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "pid");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "shortMsg");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "longMsg");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "timeMillis");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "stackTrace");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "count");
            // An empty cursor leaves rsl null, which later skips the count bump. Example: a stored
            // count of 3 makes the new entity's count 4.
            if (query.moveToFirst()) {
                rsl = new ProcessCrashEntity(query.getString(columnIndex), query.getInt(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4), query.getLong(columnIndex5), query.getString(columnIndex6), query.getInt(columnIndex7));
            } else {
                rsl = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        // The count is written onto the caller's own entity, so the object passed in is changed as
        // a side effect.
        if (rsl != null) {
            processCrashEntity.setCount(rsl.getCount() + 1);
        }
        // setTransactionSuccessful runs only when insert returns normally; if it throws,
        // endTransaction in finally rolls the insert back.
        ProcessCrashDao dao2 = BaseScreen.database.getProcessCrashDao();
        RoomDatabase roomDatabase = (MdmDatabase_Impl) dao2.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertAdapter) dao2.insertAdapter).insert(processCrashEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Inserts one key mapping inside a transaction; an exception from the insert leaves the
     * transaction unmarked, so endTransaction rolls it back.
     */
    public static void saveKeyMap(KeyMapEntity keyMapEntity) {
        KeyMapDao dao = BaseScreen.database.getKeyMapDao();
        RoomDatabase roomDatabase = (MdmDatabase_Impl) dao.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            ((EntityInsertAdapter) dao.insertAdapter).insert(keyMapEntity);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Writes count question marks separated by commas, for example 3 gives "?,?,?"; a count of 0
     * or less appends nothing, so callers must not emit an empty IN list.
     */
    public static final void appendPlaceholders(int count, StringBuilder sb) {
        for (int index = 0; index < count; index++) {
            sb.append("?");
            if (index < count - 1) {
                sb.append(",");
            }
        }
    }

    /**
     * Validates a half-open range [startIndex, endIndex) against size. Bounds are tested before
     * order, so (5, 3, 2) throws IndexOutOfBoundsException rather than IllegalArgumentException.
     */
    public static void checkStartEndIndex(int startIndex, int endIndex, int size) {
        // endIndex equal to size is allowed because the end is exclusive; for size 4, (0, 4)
        // passes and (0, 5) throws.
        if (startIndex < 0 || endIndex > size) {
            throw new IndexOutOfBoundsException("startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + size);
        } else if (startIndex > endIndex) {
            throw new IllegalArgumentException(u52e_2.֏(startIndex, endIndex, "startIndex: ", " > endIndex: "));
        }
    }

    /**
     * Scans only the first count slots and throws on the first null, naming its index; slots at or
     * past count are not checked.
     */
    public static void checkNoNullElements(int count, Object[] array) {
        int index = 0;
        while (index < count) {
            if (array[index] == null) {
                StringBuilder sb = new StringBuilder(20);
                sb.append("at index ").append(index);
                throw new NullPointerException(sb.toString());
            }
            index = index + 1;
        }
    }

    /**
     * Same rule set as checkStartEndIndex under from/to wording: out-of-range bounds throw
     * IndexOutOfBoundsException first, and a reversed but in-range pair throws
     * IllegalArgumentException.
     */
    public static void checkFromToIndex(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        } else if (fromIndex > toIndex) {
            throw new IllegalArgumentException(u52e_2.֏(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Clears the half-open range [fromIndex, toIndex) so released slots no longer hold references;
     * when fromIndex is not below toIndex nothing changes.
     */
    public static final void fillNull(Object[] array, int fromIndex, int toIndex) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    /**
     * Wraps the name and version in a LibraryVersion and returns a built task registered for that
     * class with type 1 and no dependencies.
     */
    public static TaskBuilder buildVersionTask(String name, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        TaskConfig builder = TaskBuilder.create(LibraryVersion.class);
        builder.type = 1;
        builder.task = new ConfigAdapter(13, libraryVersion);
        return builder.build();
    }

    /**
     * The message is formatted only after Log.isLoggable confirms DEBUG (3) is enabled for the
     * "TRuntime."-prefixed tag, so disabled logging skips the formatting work.
     */
    public static void logDebugFormatted(String tag, String format, Object arg0) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 3)) {
            Log.d(fullTag, String.format(format, arg0));
        }
    }

    /**
     * Forwards all messages at priority 3, the Log.DEBUG level, under the tag supplied by
     * DeviceInfoUtils.logger.
     */
    public static void logDebug(Object... messages) {
        DeviceInfoUtils.log(3, DeviceInfoUtils.logger.getTag(), messages);
    }

    /**
     * Starts an asynchronous GET of url through a freshly built OkHttpClient; enqueue returns at
     * once and DownloadRequest receives the response or failure on OkHttp's worker thread.
     */
    public static final void downloadFile(String url, String savePath, FileCallback callback) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient client = builder.build();
        Request.Builder request = new Request.Builder();
        request.url(url);
        Call call = client.newCall(request.build());
        // A null savePath throws here, after the call is built but before it is enqueued, so no
        // request is sent for a missing path.
        Intrinsics.checkNotNullParameter(savePath, "savePath");
        DownloadRequest downloadCallback = new DownloadRequest();
        downloadCallback.path = savePath;
        downloadCallback.callback = callback;
        // The handler bound to the main looper is given to DownloadRequest, so it can hand results
        // back to the UI thread rather than OkHttp's worker thread.
        downloadCallback.handler = new Handler(Looper.getMainLooper());
        call.enqueue(downloadCallback);
    }

    /**
     * Logs the message and exception at ERROR (6) only when that level is enabled for the prefixed
     * tag.
     */
    public static void logException(String tag, String message, Exception exception) {
        String fullTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(fullTag, 6)) {
            Log.e(fullTag, message, exception);
        }
    }

    /**
     * Forwards all messages at priority 6, the Log.ERROR level.
     */
    public static void logError(Object... messages) {
        DeviceInfoUtils.log(6, DeviceInfoUtils.logger.getTag(), messages);
    }

    /**
     * Like buildVersionTask but declares Context as a dependency, so the task is built only once a
     * Context can be supplied, and its work is an EventTask carrying the operation name and
     * parameters.
     */
    public static TaskBuilder enqueueRequest(String operation, WorkParams workParams) {
        TaskConfig builder = TaskBuilder.create(LibraryVersion.class);
        builder.type = 1;
        builder.addDependency(DependencyKey.of(Context.class));
        builder.task = new EventTask(operation, 7, workParams);
        return builder.build();
    }

    /**
     * Returns every stored crash, newest first by timeMillis; an empty table gives an empty list,
     * never null.
     */
    public static ArrayList getAllProcessCrashes() {
        ProcessCrashDao dao = BaseScreen.database.getProcessCrashDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ProcessCrashEntity  order by timeMillis desc", 0);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "processName");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "pid");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "shortMsg");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "longMsg");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "timeMillis");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "stackTrace");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "count");
            // The list is presized from the cursor's row count, and the cursor starts before the
            // first row, so moveToNext visits every row once.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new ProcessCrashEntity(query.getString(columnIndex), query.getInt(columnIndex2), query.getString(columnIndex3), query.getString(columnIndex4), query.getLong(columnIndex5), query.getString(columnIndex6), query.getInt(columnIndex7)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns only mappings whose keyFuncIndex is set; rows without an assigned function are
     * filtered out in SQL rather than in Java.
     */
    public static ArrayList getAllKeyMaps() {
        KeyMapDao dao = BaseScreen.database.getKeyMapDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM KeyMapEntity where keyFuncIndex is not null", 0);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "keyCode");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "keyName");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "keyIcon");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "keyFuncIndex");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "keyNewCode");
            int columnIndex6 = CursorUtil.getColumnIndex(query, "keyNewName");
            int columnIndex7 = CursorUtil.getColumnIndex(query, "startAppContent");
            int columnIndex8 = CursorUtil.getColumnIndex(query, "startTriggerContent");
            int columnIndex9 = CursorUtil.getColumnIndex(query, "startTriggerName");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int keyCode = query.getInt(columnIndex);
                String keyName = query.getString(columnIndex2);
                String startTriggerName = null;
                // Each nullable column is checked with isNull before reading, because getInt on a
                // NULL column returns 0, which would be indistinguishable from a real value.
                String keyIcon = query.isNull(columnIndex3) ? null : query.getString(columnIndex3);
                Integer keyFuncIndex = query.isNull(columnIndex4) ? null : Integer.valueOf(query.getInt(columnIndex4));
                Integer keyNewCode = query.isNull(columnIndex5) ? null : Integer.valueOf(query.getInt(columnIndex5));
                String keyNewName = query.isNull(columnIndex6) ? null : query.getString(columnIndex6);
                String startAppContent = query.isNull(columnIndex7) ? null : query.getString(columnIndex7);
                String startTriggerContent = query.isNull(columnIndex8) ? null : query.getString(columnIndex8);
                if (!query.isNull(columnIndex9)) {
                    startTriggerName = query.getString(columnIndex9);
                }
                arrayList.add(new KeyMapEntity(keyCode, keyName, keyIcon, keyFuncIndex, keyNewCode, keyNewName, startAppContent, startTriggerContent, startTriggerName));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Reads every row of AppLauncherShow but keeps only its actName column in the returned
     * objects.
     */
    public static ArrayList getAllAppLaunchers() {
        AppLauncherDao dao = BaseScreen.database.getAppLauncherDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM AppLauncherShow", 0);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "actName");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new AppLauncherShow(query.getString(columnIndex)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Returns every trigger as a name and content pair, in the database's natural row order.
     */
    public static ArrayList getAllTriggers() {
        TriggerDao dao = BaseScreen.database.getTriggerDao();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TriggerEntity", 0);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "triggerName");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "triggerContent");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new TriggerEntity(query.getString(columnIndex), query.getString(columnIndex2)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Maps an error message to a code by testing patterns in a fixed order, and the first match
     * wins. A null or empty message is UNKNOWN; whole-message tests use equalsIgnoreCase, the rest
     * use substring tests.
     */
    public static final DownloadErrorCode parseErrorCode(String message) {
        if (message == null || message.length() == 0) {
            return DownloadErrorCode.UNKNOWN;
        }
        // The condition is negated: a file-path conflict skips the whole block and falls through
        // to REQUEST_WITH_FILE_PATH_ALREADY_EXIST at the end.
        if (!(message.equalsIgnoreCase("request_with_file_path_already_exist") || StringUtils.contains(message, "UNIQUE constraint failed: requests._file (code 2067)", true))) {
            if (StringUtils.contains(message, "UNIQUE constraint failed: requests._id", false)) {
                return DownloadErrorCode.REQUEST_WITH_ID_ALREADY_EXIST;
            }
            if (StringUtils.contains(message, "empty_response_body", true)) {
                return DownloadErrorCode.EMPTY_RESPONSE_FROM_SERVER;
            }
            if (message.equalsIgnoreCase("FNC") || message.equalsIgnoreCase("open failed: ENOENT (No such file or directory)")) {
                return DownloadErrorCode.FILE_NOT_CREATED;
            }
            // Order matters here: "Failed to connect ... timeout" matches "timeout" first and
            // becomes CONNECTION_TIMED_OUT, never reaching the REQUEST_NOT_SUCCESSFUL test below.
            if (StringUtils.contains(message, "recvfrom failed: ETIMEDOUT (Connection timed out)", true) || StringUtils.contains(message, "timeout", true) || StringUtils.contains(message, "Software caused connection abort", true) || StringUtils.contains(message, "Read timed out at", true)) {
                return DownloadErrorCode.CONNECTION_TIMED_OUT;
            }
            // A message holding both "No address associated with hostname" and "Unable to resolve
            // host" yields HTTP_NOT_FOUND, because this test runs before the UNKNOWN_HOST one.
            if (message.equalsIgnoreCase("java.io.IOException: 404") || StringUtils.contains(message, "No address associated with hostname", false)) {
                return DownloadErrorCode.HTTP_NOT_FOUND;
            }
            if (StringUtils.contains(message, "Unable to resolve host", false)) {
                return DownloadErrorCode.UNKNOWN_HOST;
            }
            if (message.equalsIgnoreCase("open failed: EACCES (Permission denied)")) {
                return DownloadErrorCode.WRITE_PERMISSION_DENIED;
            }
            if (message.equalsIgnoreCase("write failed: ENOSPC (No space left on device)") || message.equalsIgnoreCase("database or disk is full (code 13)")) {
                return DownloadErrorCode.NO_STORAGE_SPACE;
            }
            if (message.equalsIgnoreCase("UNIQUE constraint failed: requests._id (code 1555)")) {
                return DownloadErrorCode.REQUEST_ALREADY_EXIST;
            }
            if (message.equalsIgnoreCase("fetch download not found")) {
                return DownloadErrorCode.DOWNLOAD_NOT_FOUND;
            }
            if (message.equalsIgnoreCase("Fetch data base error")) {
                return DownloadErrorCode.FETCH_DATABASE_ERROR;
            }
            if (StringUtils.contains(message, "request_not_successful", true) || StringUtils.contains(message, "Failed to connect", true)) {
                return DownloadErrorCode.REQUEST_NOT_SUCCESSFUL;
            }
            if (StringUtils.contains(message, "invalid content hash", true)) {
                return DownloadErrorCode.INVALID_CONTENT_HASH;
            }
            if (StringUtils.contains(message, "download_incomplete", true)) {
                return DownloadErrorCode.UNKNOWN_IO_ERROR;
            }
            if (StringUtils.contains(message, "failed_to_update_request", true)) {
                return DownloadErrorCode.FAILED_TO_UPDATE_REQUEST;
            }
            if (StringUtils.contains(message, "failed_to_add_completed_download", true)) {
                return DownloadErrorCode.FAILED_TO_ADD_COMPLETED_DOWNLOAD;
            }
            if (StringUtils.contains(message, "fetch_file_server_invalid_response_type", true)) {
                return DownloadErrorCode.FETCH_FILE_SERVER_INVALID_RESPONSE;
            }
            if (StringUtils.contains(message, "request_does_not_exist", true)) {
                return DownloadErrorCode.REQUEST_DOES_NOT_EXIST;
            }
            if (StringUtils.contains(message, "no_network_connection", true)) {
                return DownloadErrorCode.NO_NETWORK_CONNECTION;
            }
            if (StringUtils.contains(message, "file_not_found", true)) {
                return DownloadErrorCode.FILE_NOT_FOUND;
            }
            if (StringUtils.contains(message, "fetch_file_server_url_invalid", true)) {
                return DownloadErrorCode.FETCH_FILE_SERVER_URL_INVALID;
            }
            if (StringUtils.contains(message, "request_list_not_distinct", true)) {
                return DownloadErrorCode.ENQUEUED_REQUESTS_ARE_NOT_DISTINCT;
            }
            if (StringUtils.contains(message, "enqueue_not_successful", true)) {
                return DownloadErrorCode.ENQUEUE_NOT_SUCCESSFUL;
            }
            if (StringUtils.contains(message, "cannot rename file associated with incomplete download", true)) {
                return DownloadErrorCode.FAILED_TO_RENAME_INCOMPLETE_DOWNLOAD_FILE;
            }
            if (StringUtils.contains(message, "file_cannot_be_renamed", true)) {
                return DownloadErrorCode.FAILED_TO_RENAME_FILE;
            }
            if (StringUtils.contains(message, "file_allocation_error", true)) {
                return DownloadErrorCode.FILE_ALLOCATION_FAILED;
            }
            if (StringUtils.contains(message, "Cleartext HTTP traffic to", true)) {
                return DownloadErrorCode.HTTP_CONNECTION_NOT_ALLOWED;
            }
            // Any message that matches none of the patterns above ends up here.
            return DownloadErrorCode.UNKNOWN;
        }
        return DownloadErrorCode.REQUEST_WITH_FILE_PATH_ALREADY_EXIST;
    }

    /**
     * Turns an exception into a code, using the class as a fallback when the message alone does
     * not decide it; a null message is treated as empty.
     */
    public static final DownloadErrorCode toErrorCode(Exception exception) {
        String message;
        String rawMessage = exception.getMessage();
        if (rawMessage == null) {
            message = "";
        } else {
            message = rawMessage;
        }
        // A SocketTimeoutException with no message is given "timeout", which parseErrorCode maps
        // to CONNECTION_TIMED_OUT instead of the empty-message UNKNOWN.
        if ((exception instanceof SocketTimeoutException) && message.length() == 0) {
            message = "timeout";
        }
        DownloadErrorCode errorCode = parseErrorCode(message);
        DownloadErrorCode unknown = DownloadErrorCode.UNKNOWN;
        // Class fallbacks apply only after text matching returns UNKNOWN. SocketTimeoutException
        // is tested first because it is itself an IOException; any other IOException becomes
        // UNKNOWN_IO_ERROR.
        if (errorCode == unknown && (exception instanceof SocketTimeoutException)) {
            errorCode = DownloadErrorCode.CONNECTION_TIMED_OUT;
        } else if (errorCode == unknown && (exception instanceof IOException)) {
            errorCode = DownloadErrorCode.UNKNOWN_IO_ERROR;
        }
        // The source exception is attached to the returned code object so callers can read the
        // original cause.
        errorCode.exception = exception;
        return errorCode;
    }

    /**
     * Looks up one policy by exact name and returns null when none exists; the cursor and query
     * are released in finally before the result is seen by the caller.
     */
    public static PolicyEntity getPolicyByName(String name) {
        PolicyEntity rsl;
        ActivityListener dao = BaseScreen.database.getActivityListener();
        dao.getClass();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM PolicyEntity where name = ? limit 1", 1);
        acquire.bindString(1, name);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "name");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "mode");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "content");
            if (query.moveToFirst()) {
                rsl = new PolicyEntity(query.getString(columnIndex), query.getInt(columnIndex2), query.getString(columnIndex3));
            } else {
                rsl = null;
            }
            return rsl;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * The plain log call, below logDebug: priority 2 matches Log.VERBOSE.
     */
    public static void log(Object... messages) {
        DeviceInfoUtils.log(2, DeviceInfoUtils.logger.getTag(), messages);
    }

    /**
     * Forwards all messages at priority 4, the Log.INFO level.
     */
    public static void logInfo(Object... messages) {
        DeviceInfoUtils.log(4, DeviceInfoUtils.logger.getTag(), messages);
    }

    /**
     * Tests whether any key mapping uses keyCode as either its original or its remapped code; both
     * parameters are bound to the same value.
     */
    public static boolean hasKeyMapForCode(int keyCode) {
        KeyMapDao dao = BaseScreen.database.getKeyMapDao();
        dao.getClass();
        // With no matching row moveToFirst fails and the result stays false.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM KeyMapEntity where keyCode =? or keyNewCode = ?", 2);
        acquire.bindLong(1, (long) keyCode);
        acquire.bindLong(2, (long) keyCode);
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        Cursor query = ToastUtil.query(db, acquire);
        try {
            boolean z = false;
            // the first column of the matching row decides the result
            if (query.moveToFirst()) {
                if (query.getInt(0) != 0) {
                    z = true;
                }
            }
            return z;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Scans the zip's entries in order to find payload.bin, returning where its data starts in the
     * file, its compressed size, and the lines of payload_properties.txt. The offset is built by
     * adding each entry's header size and compressed data size until payload.bin is found.
     */
    public static PayloadFile parsePayloadZip(File file) throws IOException {
        long dataOffset;
        long payloadSize;
        String[] properties;
        try (ZipFile zipFile = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            boolean found = false;
            dataOffset = 0L;
            payloadSize = 0L;
            properties = null;
            // Example: a first entry "a.txt" with no extra field and 100 compressed bytes adds
            // 30+5+100 = 135; payload.bin then adds only its header, 30+11 = 41, giving an offset
            // of 176.
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                long compressedSize = zipEntry.getCompressedSize();
                if (!found) {
                    // local file header: 30 fixed bytes plus name and extra field
                    dataOffset += (long) (zipEntry.getName().length() + 30);
                    byte[] extra = zipEntry.getExtra();
                    if (extra != null) {
                        dataOffset += (long) extra.length;
                    }
                }
                // Directory entries have their header counted above but skip the data-size
                // addition and the name checks.
                if (zipEntry.isDirectory()) {
                    continue;
                }
                // Setting found here, after its header was added, stops all later additions, so
                // the offset stays at the first byte of payload.bin's data.
                if (TextUtils.equals("payload.bin", zipEntry.getName())) {
                    found = true;
                    payloadSize = compressedSize;
                } else if (TextUtils.equals("payload_properties.txt", zipEntry.getName())) {
                    // The properties are read line by line into a String array; the reader is
                    // closed by try-with-resources even if reading fails.
                    try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(zipFile.getInputStream(zipEntry)))) {
                        properties = (String[]) bufferedReader.lines().toArray(new StringArrayFactory());
                    }
                }
                // Entries after payload.bin add nothing; without a payload.bin, payloadSize stays
                // 0 and the offset covers every entry.
                if (!found) {
                    dataOffset += compressedSize;
                }
            }
        }
        // properties stays null when the zip has no payload_properties.txt.
        return new PayloadFile(file, dataOffset, payloadSize, properties);
    }

    /**
     * Parses one JSON value from the reader with leniency forced on, and converts stack and memory
     * exhaustion from deeply nested input into JsonParseException.
     */
    public static JsonElement parseJsonSafely(JsonReader reader) {
        boolean originalLenient = reader.isLenient();
        // mode 2 is switched to 1 while parsing and restored afterwards
        if (!originalLenient) {
            reader.setLenient(true);
        }
        // Streams.parse reads a single value from the reader's current position; other parse
        // errors propagate unchanged.
        try {
            return Streams.parse(reader);
        } catch (StackOverflowError e) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e);
        } catch (OutOfMemoryError e2) {
            throw new JsonParseException("Failed parsing JSON source: " + reader + " to Json", e2);
        } finally {
            // Runs on success and on every exception path, so the caller's reader always gets back
            // its original lenient setting.
            reader.setLenient(originalLenient);
        }
    }

    /**
     * Runs the DAO's shared delete statement with the name bound to its first parameter, inside a
     * transaction.
     */
    public static void deletePolicy(String name) {
        ActivityListener dao = BaseScreen.database.getActivityListener();
        RoomDatabase db = (MdmDatabase_Impl) dao.database;
        db.assertNotSuspendingTransaction();
        // The shared statement is reused across calls; acquire hands out the compiled statement
        // and release at the end returns it to the cache.
        SharedSQLiteStatement statementCache = dao.deleteAdapter;
        SupportSQLiteStatement acquire = statementCache.acquire();
        acquire.bindString(1, name);
        try {
            db.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The outer finally releases the statement even when beginTransaction or the delete
            // throws, so later deletes are not left waiting on an unreturned statement.
            statementCache.release(acquire);
        }
    }

    // Settings screens create their view-binding delegate here; it binds the activity's content
    // view on first access, as BaseScreen.withActivity does.
    public static fragment.ActivityBinding setupBinding(android.app.Activity activity,
            kotlin.jvm.functions.Function1 binder) {
        return app.logging.BaseScreen.withActivity(activity, binder);
    }
}
