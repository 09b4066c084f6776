package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * One app usage-time report: the period it covers (epoch milliseconds), the per-app figures, and
 * whether it has been sent. Parcel order is startTime, endTime, list count, items, isSend, which
 * EntityCreator2 kind 21 reads back.
 */
@Keep
public final class UploadAppUsageTimeEntity implements Parcelable {
    public static final Parcelable.Creator<UploadAppUsageTimeEntity> CREATOR = new EntityCreator2<>(21);
    private long startTime;
    private long endTime;
    private List<AppUsage> appList;
    private boolean isSend;

    public UploadAppUsageTimeEntity(long startTime, long endTime, List<AppUsage> appList, boolean isSend) {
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

    public List<AppUsage> getAppList() {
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
        for (AppUsage app : appList) {
            app.writeToParcel(dest, flags);
        }
        dest.writeInt(isSend ? 1 : 0);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
