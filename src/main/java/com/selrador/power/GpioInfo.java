/*
 * Holds one GPIO entry (a string number, an integer state and an ext flag) and converts it to and
 * from JSON under the keys "number", "state" and "ext". infoList2String writes a list as a JSON
 * array, and toInfo reads back one object. Both return null on any failure instead of throwing.
 * Equality and hashing look only at the number, so entries with the same number but different
 * states count as equal.
 */
package com.selrador.power;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GpioInfo {
    private String number;
    private int state;
    private boolean ext;

    /**
     * Any exception, such as a null list or a null element, makes the whole result null rather
     * than a partial array.
     */
    public static String infoList2String(List<GpioInfo> infoList) {
        try {
            JSONArray array = new JSONArray();
            for (GpioInfo info : infoList) {
                JSONObject object = new JSONObject();
                object.put("number", info.getNumber());
                object.put("state", info.getState());
                object.put("ext", info.isExt());
                array.put(object);
            }
            return array.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Missing "number" or "state" throws and gives null, while a missing "ext" falls back to false
     * through optBoolean.
     */
    public static GpioInfo toInfo(String data) {
        try {
            GpioInfo entity = new GpioInfo();
            JSONObject object = new JSONObject(data);
            entity.setNumber(object.getString("number"));
            entity.setState(object.getInt("state"));
            entity.setExt(object.optBoolean("ext"));
            return entity;
        } catch (Exception e) {
            return null;
        }
    }


    public String getNumber() {
        return number;
    }

    public GpioInfo setNumber(String number) {
        this.number = number;
        return this;
    }

    public int getState() {
        return state;
    }

    public boolean isExt() {
        return ext;
    }

    public GpioInfo setExt(boolean ext) {
        this.ext = ext;
        return this;
    }

    public GpioInfo setState(int state) {
        this.state = state;
        return this;
    }

    @Override
    public String toString() {
        try {
            JSONObject object = new JSONObject();
            object.put("number", number);
            object.put("state", state);
            object.put("ext", ext);
            return object.toString();
        } catch (Exception ignored) {
        }
        // Reached only when put throws, so callers always get a JSON object string.
        return "{}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        GpioInfo gpio = (GpioInfo) obj;
        // TextUtils.equals treats two null numbers as equal, so two entries with no number match
        // each other.
        return TextUtils.equals(number, gpio.getNumber());
    }

    @Override
    public int hashCode() {
        // Hashes only the number to stay consistent with equals.
        return Objects.hash(number);
    }
}
