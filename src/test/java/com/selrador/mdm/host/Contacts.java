package com.selrador.mdm.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** The ROM's contacts provider: keeps the phone numbers written to it and finds them by phone lookup. */
public final class Contacts extends ContentProvider {
    private final List<String> numbers = new ArrayList<>();

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
            numbers.add(values.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        return Uri.withAppendedPath(uri, String.valueOf(numbers.size() + 1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.NUMBER});
        if (numbers.contains(uri.getLastPathSegment())) {
            cursor.addRow(new Object[]{uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
