package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * One message in a feedback thread, and the body of the reply request. The detail screen's
 * adapter shows view type 0 on the left and 1 on the right, so getItemType puts the device user's
 * own replies (type "0") on the right and the administrator's on the left. Parcel order is
 * EntityCreator2 kind 14's.
 */
@Keep
public final class SuggestReplyEntity implements Parcelable {
    public static final Parcelable.Creator<SuggestReplyEntity> CREATOR = new EntityCreator2<>(14);
    // Id of the feedback item replied to.
    private String id;
    private String content;
    // "0" from the device user, "1" from the administrator (the detail screen's system button).
    private String type;
    // Epoch milliseconds.
    private long time;

    public SuggestReplyEntity(String id, String content, String type, long time) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public int getItemType() {
        return "0".equals(type) ? 1 : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeLong(time);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
