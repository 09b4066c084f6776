package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import app.logging.BaseScreen;
import device.parcel.EntityCreator2;

/**
 * One power-consumption report: when it was taken, the per-app figures, and whether it has been
 * sent. Parcel order is time, list count, items, isSend, which EntityCreator2 kind 18 reads back.
 */
@Keep
public final class UploadAppPowerEntity implements Parcelable {
    public static final Parcelable.Creator<UploadAppPowerEntity> CREATOR = new EntityCreator2<>(18);
    private long time;
    private List<AppPower> appList;
    private boolean isSend;

    public UploadAppPowerEntity(long time, List<AppPower> appList, boolean isSend) {
        this.time = time;
        this.appList = appList;
        this.isSend = isSend;
    }

    public long getTime() {
        return time;
    }

    public List<AppPower> getAppList() {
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
        dest.writeLong(time);
        // No null marker before the count: the list is never null.
        dest.writeInt(appList.size());
        for (AppPower app : appList) {
            app.writeToParcel(dest, flags);
        }
        dest.writeInt(isSend ? 1 : 0);
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
