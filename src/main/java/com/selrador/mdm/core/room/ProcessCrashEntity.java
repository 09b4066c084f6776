/*
 * Records one process crash: the process name, pid, short and long messages, a time in
 * milliseconds, a stack trace and a count. It also converts to and from a Parcel. The four strings
 * are null-checked in the constructor and setters, while the two ints and the long accept any
 * value. toString delegates to BaseScreen.toJson2, and the default-argument constructor lets
 * callers omit count.
 */
package com.selrador.mdm.core.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import app.network.ParcelCreator;

import app.logging.BaseScreen;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ProcessCrashEntity implements Parcelable {
    /**
     * The creator must read the fields in the order writeToParcel writes them: string, int,
     * string, string, long, string, int.
     */
    public static final Parcelable.Creator<ProcessCrashEntity> CREATOR = new ParcelCreator(8);
    private String processName;
    private int pid;
    private String shortMsg;
    private String longMsg;
    private long timeMillis;
    private String stackTrace;
    /**
     * Set to 1 by the default-argument constructor when count is omitted. It changes afterwards
     * only through setCount.
     */
    private int count;

    public ProcessCrashEntity(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace, int count) {
        // A null string argument throws before any field is assigned.
        Intrinsics.checkNotNullParameter(processName, "processName");
        Intrinsics.checkNotNullParameter(shortMsg, "shortMsg");
        Intrinsics.checkNotNullParameter(longMsg, "longMsg");
        Intrinsics.checkNotNullParameter(stackTrace, "stackTrace");
        this.processName = processName;
        this.pid = pid;
        this.shortMsg = shortMsg;
        this.longMsg = longMsg;
        this.timeMillis = timeMillis;
        this.stackTrace = stackTrace;
        this.count = count;
    }

    // Default-argument constructor: when bit 64 of the mask is set, count falls back to 1.
    public ProcessCrashEntity(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace, int count, int defaultMask, DefaultConstructorMarker marker) {
        // Only the bit with value 64 is tested. A mask of 64 with count 5 gives count 1, and a
        // mask of 0 keeps 5.
        this(processName, pid, shortMsg, longMsg, timeMillis, stackTrace, (defaultMask & 64) != 0 ? 1 : count);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLongMsg() {
        return this.longMsg;
    }

    public final int getPid() {
        return this.pid;
    }

    public final String getProcessName() {
        return this.processName;
    }

    public final String getShortMsg() {
        return this.shortMsg;
    }

    public final String getStackTrace() {
        return this.stackTrace;
    }

    public final long getTimeMillis() {
        return this.timeMillis;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setLongMsg(String longMsg) {
        Intrinsics.checkNotNullParameter(longMsg, "<set-?>");
        this.longMsg = longMsg;
    }

    public final void setPid(int pid) {
        this.pid = pid;
    }

    public final void setProcessName(String processName) {
        Intrinsics.checkNotNullParameter(processName, "<set-?>");
        this.processName = processName;
    }

    public final void setShortMsg(String shortMsg) {
        Intrinsics.checkNotNullParameter(shortMsg, "<set-?>");
        this.shortMsg = shortMsg;
    }

    public final void setStackTrace(String stackTrace) {
        Intrinsics.checkNotNullParameter(stackTrace, "<set-?>");
        this.stackTrace = stackTrace;
    }

    public final void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.processName);
        parcel.writeInt(this.pid);
        parcel.writeString(this.shortMsg);
        parcel.writeString(this.longMsg);
        parcel.writeLong(this.timeMillis);
        parcel.writeString(this.stackTrace);
        parcel.writeInt(this.count);
    }
}
