package com.android.compat;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.u792_2;

import com.google.gson.reflect.TypeToken;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.log.MdmDataUtils;
import app.tls.cert.ViewFinder;

import com.google.gson.Gson;

/**
 * Parcelable holder of two maps that getContentValues merges into one ContentValues. Entries from
 * mMap are put after mValues, so on a duplicate key the mMap value wins.
 */
@Keep
public class ContentValuesCompat implements Parcelable {
    public HashMap<String, Object> mValues;

    public ArrayMap<String, Object> mMap;

    public ContentValuesCompat(Parcel parcel, int ignored) {
        this(parcel);
    }

    /**
     * putObject is only available from API 30, so older versions fall back to storing every value
     * as its toString. There a null value throws NullPointerException; on API 30 and up it goes to
     * putObject.
     */
    public ContentValues getContentValues() {
        ContentValues contentValues = new ContentValues();
        if (Build.VERSION.SDK_INT >= 30) {

            if (null != mValues) {
                Set<Map.Entry<String, Object>> entries = mValues.entrySet();
                Iterator<Map.Entry<String, Object>> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> next = it.next();
                    // Every Number is narrowed to int: 2.9 becomes 2, and a long outside the int
                    // range wraps.
                    if (next.getValue() instanceof Number) {
                        contentValues.put(next.getKey(), ((Number) next.getValue()).intValue());
                    } else if (next.getValue() instanceof String) {
                        // Strings like "5.0" are parsed and stored as the int 5. If parsing fails,
                        // as with "abc.0", the original string is stored instead.
                        if (((String) next.getValue()).endsWith(".0")) {
                            try {
                                contentValues.put(next.getKey(), Double.valueOf((String) next.getValue()).intValue());
                            } catch (Exception e) {
                                contentValues.putObject(next.getKey(), next.getValue());
                            }
                        } else {
                            contentValues.put(next.getKey(), next.getValue().toString());
                        }
                    } else {
                        contentValues.putObject(next.getKey(), next.getValue());
                    }
                }

            }
            // Same conversion rules as above. Runs second, so it overwrites matching keys from
            // mValues.
            if (null != mMap) {
                Set<Map.Entry<String, Object>> entries = mMap.entrySet();
                Iterator<Map.Entry<String, Object>> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> next = it.next();
                    if (next.getValue() instanceof Number) {
                        contentValues.put(next.getKey(), ((Number) next.getValue()).intValue());
                    } else if (next.getValue() instanceof String) {
                        if (((String) next.getValue()).endsWith(".0")) {
                            try {
                                contentValues.put(next.getKey(), Double.valueOf((String) next.getValue()).intValue());
                            } catch (Exception e) {
                                contentValues.putObject(next.getKey(), next.getValue());
                            }
                        } else {
                            contentValues.put(next.getKey(), next.getValue().toString());
                        }
                    } else {
                        contentValues.putObject(next.getKey(), next.getValue());
                    }
                }

            }

        } else {


            // Everything becomes a string here, so 3 is stored as "3" and 2.5 as "2.5".
            if (null != mValues) {
                Set<Map.Entry<String, Object>> entries = mValues.entrySet();
                Iterator<Map.Entry<String, Object>> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    contentValues.put(entry.getKey(), entry.getValue().toString());
                }
            }

            if (null != mMap) {
                Set<Map.Entry<String, Object>> entries = mMap.entrySet();
                Iterator<Map.Entry<String, Object>> it = entries.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    contentValues.put(entry.getKey(), entry.getValue().toString());
                }
            }
        }
        return contentValues;
    }

    /**
     * mMap is pre-sized from the leading int before its entries are read into it.
     */
    private ContentValuesCompat(Parcel parcel) {
        int size = parcel.readInt();
        mMap = new ArrayMap<>(size);
        parcel.readArrayMap(mMap, null);
        parcel.readMap(mValues, null);
    }

    /**
     * Parcelable needs a public static CREATOR field to rebuild instances.
     */
    public static final Creator<ContentValuesCompat> CREATOR = new u792_2(3);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // mMap must be non-null here, or size() throws.
        dest.writeMap(mValues);
        dest.writeInt(mMap.size());
        dest.writeArrayMap(mMap);

    }

    /**
     * Copies the cursor's current row, so the cursor must already be on a row. NULL columns are
     * logged and left out, not put as null. Integers go through getInt, so values beyond the int
     * range are truncated. Floats go through getFloat, which drops double precision.
     */
    public static ContentValues getContentValues(Cursor cursor) {
        int columnCount = cursor.getColumnCount();
        ContentValues values = new ContentValues();

        for (int index = 0; index < columnCount; index++) {
            int type = cursor.getType(index);
            switch (type) {
                case Cursor.FIELD_TYPE_NULL:
                    MdmDataUtils.logInfo("getContentValues FIELD_TYPE_NULL");
                    break;
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(cursor.getColumnName(index), cursor.getInt(index));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(cursor.getColumnName(index), cursor.getFloat(index));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    values.put(cursor.getColumnName(index), cursor.getString(index));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(cursor.getColumnName(index), cursor.getBlob(index));
                    break;
                default:
                    break;
            }
        }
        return values;
    }

    /**
     * Converts the manager's APN result into typed ContentValuesCompat objects with Gson. Any
     * exception is reported and null is returned, so callers must check for null.
     */
    public static List<ContentValuesCompat> getAllApn() {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(MdmManager.getInstance().getAllApn());
            // The anonymous TypeToken subclass keeps the generic List<ContentValuesCompat> type at
            // runtime, which a class literal would erase.
            List<ContentValuesCompat> list = (List<ContentValuesCompat>) gson.fromJson(json, new TypeToken<List<ContentValuesCompat>>() {
            }.getType());
            return list;

        } catch (Exception e) {
            ViewFinder.report(e);
        }
        return null;
    }
}
