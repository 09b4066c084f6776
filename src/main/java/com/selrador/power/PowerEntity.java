/*
 * Parses a JSON string into a serial port path, a baud rate and a result code, where code 0 means
 * success. Empty input or any parse failure gives a fresh entity with code -1, so no partly filled
 * values come back.
 */
package com.selrador.power;

import android.text.TextUtils;

import org.json.JSONObject;

public class PowerEntity {
    private String serialPortPath;
    private int baudRate;
    private int code = 0;

    public static PowerEntity toEntity(String data) {
        if (TextUtils.isEmpty(data)) {
            return new PowerEntity().setCode(-1);
        }
        try {
            PowerEntity entity = new PowerEntity();
            JSONObject object = new JSONObject(data);
            // "braut" is required, while "serialPort" defaults to an empty string and "code" to 0.
            // For example, {"braut":9600} gives baud 9600, code 0 and isSuccess true.
            entity.setSerialPortPath(object.optString("serialPort"))
                    .setBaudRate(object.getInt("braut"))
                    .setCode(object.optInt("code", 0));
            return entity;
        } catch (Exception e) {
            return new PowerEntity().setCode(-1);
        }
    }

    public String getSerialPortPath() {
        return serialPortPath;
    }

    public PowerEntity setSerialPortPath(String serialPortPath) {
        this.serialPortPath = serialPortPath;
        return this;
    }

    public int getBaudRate() {
        return baudRate;
    }

    public PowerEntity setBaudRate(int baudRate) {
        this.baudRate = baudRate;
        return this;
    }


    public boolean isSuccess() {
        return getCode() == 0;
    }

    public int getCode() {
        return code;
    }

    public PowerEntity setCode(int code) {
        this.code = code;
        return this;
    }
}
