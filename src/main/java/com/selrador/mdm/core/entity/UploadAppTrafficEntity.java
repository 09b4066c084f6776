package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * One app traffic report: the period it covers (epoch milliseconds), the per-app figures, and
 * whether it has been sent. Parcel order is startTime, endTime, list count, items, isSend, which
 * EntityCreator2 kind 20 reads back.
 */
@Keep
public final class UploadAppTrafficEntity implements Parcelable {
    public static final Parcelable.Creator<UploadAppTrafficEntity> CREATOR = new EntityCreator2<>(20);
    private long startTime;
    private long endTime;
    private List<AppTraffic> appList;
    private boolean isSend;

    public UploadAppTrafficEntity(long startTime, long endTime, List<AppTraffic> appList, boolean isSend) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.appList = appList;
        this.isSend = isSend;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<AppTraffic> getAppList() {
        return appList;
    }

    public boolean isSend() {
        return isSend;
    }

    public void setSend(boolean send) {
        isSend = send;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        // No null marker before the count: the list is never null.
        dest.writeInt(appList.size());
        for (AppTraffic app : appList) {
            app.writeToParcel(dest, flags);
        }
        dest.writeInt(isSend ? 1 : 0);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
