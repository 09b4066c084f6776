/*
 * Generic response envelope that holds a result code, a message and a typed payload. A code of
 * zero marks success, and toString serializes the whole object to JSON.
 */
package win.regin.common;

import androidx.annotation.Keep;

import json.JsonUtils;

@Keep
public class BaseEntity<T> {

    private String message;
    // 响应码
    private int code;
    // 数据内容
    private T data;

    public BaseEntity(int code,String message,T data) {
        super();
        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Only code 0 counts as success, so any other value, negative ones included, returns false.
     */
    public boolean dataRight() {
        return code == 0;
    }

    /**
     * getMsg, getResCode and getResData simply forward to the plain getters.
     */
    public String getMsg() {
        return getMessage();
    }

    public int getResCode() {
        return getCode();
    }

    public T getResData() {
        return getData();
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final T getData() {
        return data;
    }

    public final void setData(T data) {
        this.data = data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }
}
