package com.selrador.mdm.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.Telephony;

import java.util.Arrays;
import java.util.List;

/**
 * The device's SMS provider (content://sms), as apps use it: messages in SQLite, read and deleted
 * by a selection, a folder (inbox, sent, draft, outbox) or an id; each change is told to the
 * observers of the message's URI and its parents.
 */
public final class SmsProvider extends ContentProvider {
    private static final List<String> FOLDERS = Arrays.asList("", "inbox", "sent", "draft", "outbox");
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, thread_id INTEGER, address TEXT, body TEXT, date INTEGER, read INTEGER DEFAULT 0, type INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (FOLDERS.indexOf(uri.getLastPathSegment()) > 0) {
            row.put(Telephony.Sms.TYPE, FOLDERS.indexOf(uri.getLastPathSegment()));
        }
        if (!row.containsKey(Telephony.Sms.DATE)) {
            row.put(Telephony.Sms.DATE, System.currentTimeMillis());
        }
        Uri inserted = ContentUris.withAppendedId(Telephony.Sms.CONTENT_URI, db.insert("sms", null, row));
        getContext().getContentResolver().notifyChange(inserted, null);
        return inserted;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("sms", projection, where(uri, selection), args(uri, args), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        int deleted = db.delete("sms", where(uri, selection), args(uri, args));
        if (deleted > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return deleted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        int updated = db.update("sms", values, where(uri, selection), args(uri, args));
        if (updated > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return updated;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    private static String where(Uri uri, String selection) {
        String[] narrow = narrow(uri);
        return narrow == null ? selection : DatabaseUtils.concatenateWhere(selection, narrow[0]);
    }

    private static String[] args(Uri uri, String[] args) {
        String[] narrow = narrow(uri);
        return narrow == null ? args : DatabaseUtils.appendSelectionArgs(args, new String[]{narrow[1]});
    }

    // The URI's id or folder narrows the caller's selection: its clause and value, or null.
    private static String[] narrow(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return new String[]{"_id = ?", last};
        }
        int folder = FOLDERS.indexOf(last);
        return folder > 0 ? new String[]{"type = ?", String.valueOf(folder)} : null;
    }
}
