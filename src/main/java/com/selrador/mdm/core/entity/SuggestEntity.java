package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * One feedback item as the history list shows it, passed to the detail screen as KEY_EXTRA1. The
 * same object is the body of the list and detail requests, so it also carries the item id and the
 * device it belongs to. Parcel order is EntityCreator2 kind 13's.
 */
@Keep
public final class SuggestEntity implements Parcelable {
    public static final Parcelable.Creator<SuggestEntity> CREATOR = new EntityCreator2<>(13);
    private String id;
    private String title;
    private String content;
    // Index into R.array.suggest_flag (pending, processing, replied); null shows entry 0.
    private Integer flag;
    private String imei;
    // Paths of the files uploaded with the feedback, when the user chose to attach them.
    private String files;
    // Epoch milliseconds.
    private long lastUpdateTime;

    public SuggestEntity(String id, String title, String content, Integer flag, String imei, String files, long lastUpdateTime) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.flag = flag;
        this.imei = imei;
        this.files = files;
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Integer getFlag() {
        return flag;
    }

    public String getImei() {
        return imei;
    }

    public String getFiles() {
        return files;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        // A null flag is a lone 0; otherwise 1 and the value.
        if (flag == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(flag);
        }
        dest.writeString(imei);
        dest.writeString(files);
        dest.writeLong(lastUpdateTime);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
