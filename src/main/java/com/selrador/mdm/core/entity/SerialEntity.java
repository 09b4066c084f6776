/*
 * Holds the settings for one serial port: device path, braut, power type, GPIO names,
 * data/stop/crc values, plus a name, module and reset GPIO. It moves across process boundaries as
 * a Parcelable. writeToParcel lays the fields out in a fixed order, and CREATOR rebuilds the
 * entity from that layout. The no-argument constructor goes through the bitmask constructor to
 * fill defaults. toString builds a one-line summary of the port settings only.
 */
package com.selrador.mdm.core.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.List;

import device.parcel.EntityCreator2;

import kotlin.collections.CollectionsKt;
import util.FileUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class SerialEntity implements Parcelable {

    /**
     * Whatever this creator reads must mirror writeToParcel field by field, or every later value
     * is read from the wrong offset.
     */
    public static final Parcelable.Creator<SerialEntity> CREATOR = new EntityCreator2(7);
    /**
     * Each field is nullable, and no setter or constructor validates or range-checks values.
     */
    private Integer braut;
    private Integer crc;
    private Integer dataBit;
    private List<String> gpio;
    private String module;
    private String name;
    private String powerType;
    private String resetGpio;
    private String serialPort;
    private Integer stopBit;

    /**
     * Mask 1023 (ten 1 bits) selects every default: /dev/ttyMT0, braut 115200, powerType
     * NEW_MAIN_FG, gpio FileUtils.DEFAULT_GPIO, dataBit 8, stopBit 1, crc 0 and name id2. module
     * and resetGpio stay null.
     */
    public SerialEntity() {
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Write order is serialPort, braut, powerType, gpio, dataBit, stopBit, crc, name, module,
        // resetGpio; changing it breaks existing readers.
        parcel.writeString(this.serialPort);
        // nullable integers: presence marker, then the value
        Integer num = this.braut;
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
        parcel.writeString(this.powerType);
        parcel.writeStringList(this.gpio);
        Integer num2 = this.dataBit;
        if (num2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num2.intValue());
        }
        Integer num3 = this.stopBit;
        if (num3 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num3.intValue());
        }
        Integer num4 = this.crc;
        if (num4 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num4.intValue());
        }
        // These three strings come last, after crc, so appending new fields after resetGpio keeps
        // the earlier layout intact.
        parcel.writeString(this.name);
        parcel.writeString(this.module);
        parcel.writeString(this.resetGpio);
    }

    /**
     * Stores every argument exactly as given, nulls included; defaults apply only through the
     * bitmask constructor.
     */
    public SerialEntity(String str, Integer num, String str2, List<String> list, Integer num2, Integer num3, Integer num4, String str3, String str4, String str5) {
        this.serialPort = str;
        this.braut = num;
        this.powerType = str2;
        this.gpio = list;
        this.dataBit = num2;
        this.stopBit = num3;
        this.crc = num4;
        this.name = str3;
        this.module = str4;
        this.resetGpio = str5;
    }

    public final Integer getBraut() {
        return this.braut;
    }

    public final Integer getCrc() {
        return this.crc;
    }

    public final Integer getDataBit() {
        return this.dataBit;
    }

    /**
     * Returns the stored list itself, so callers mutating it change this entity. Entities built
     * with the default gpio all share the FileUtils.DEFAULT_GPIO reference.
     */
    public final List<String> getGpio() {
        return this.gpio;
    }

    public final String getModule() {
        return this.module;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPowerType() {
        return this.powerType;
    }

    public final String getResetGpio() {
        return this.resetGpio;
    }

    public final String getSerialPort() {
        return this.serialPort;
    }

    public final Integer getStopBit() {
        return this.stopBit;
    }

    public final void setBraut(Integer num) {
        this.braut = num;
    }

    public final void setCrc(Integer num) {
        this.crc = num;
    }

    public final void setDataBit(Integer num) {
        this.dataBit = num;
    }

    public final void setGpio(List<String> list) {
        // Keeps the caller's list reference rather than a copy.
        this.gpio = list;
    }

    public final void setModule(String str) {
        this.module = str;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setPowerType(String str) {
        this.powerType = str;
    }

    public final void setResetGpio(String str) {
        this.resetGpio = str;
    }

    public final void setSerialPort(String str) {
        this.serialPort = str;
    }

    public final void setStopBit(Integer num) {
        this.stopBit = num;
    }

    @Override
    public String toString() {
        String str = this.powerType;
        List<String> list = this.gpio;
        // A limit of -1 means no truncation, so the "..." marker never appears. For ["a","b"] this
        // yields "a, b". A null list stays null and StringBuilder then appends the text "null".
        String strJoinToString = list != null ? CollectionsKt.joinToString((Iterable) list, ", ", "", "", -1, "...", null) : null;
        String str2 = this.serialPort;
        Integer num = this.braut;
        Integer num2 = this.dataBit;
        Integer num3 = this.crc;
        Integer num4 = this.stopBit;
        StringBuilder sb = new StringBuilder();
        // Each label precedes the field it names. name, module and resetGpio are left out of the
        // summary.
        sb.append("上电路径:");
        sb.append(str);
        sb.append(";GPIO:");
        sb.append(strJoinToString);
        sb.append(";端口:");
        sb.append(str2);
        sb.append(";波特率:");
        sb.append(num);
        sb.append(";数据位:");
        sb.append(num2);
        sb.append(";校验位:");
        sb.append(num3);
        sb.append(";停止位:");
        sb.append(num4);
        return sb.toString();
    }

    /**
     * Bit k of i set means argument k is replaced by its default. The marker argument is never
     * read.
     */
    public SerialEntity(String str, Integer num, String str2, List list, Integer num2, Integer num3, Integer num4, String str3, String str4, String str5, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 2 (binary 10) replaces only braut with 115200 and keeps the other nine
        // arguments as passed. i = 1023 replaces all ten, with module and resetGpio becoming null.
        this((i & 1) != 0 ? "/dev/ttyMT0" : str, (i & 2) != 0 ? Integer.valueOf(115200) : num, (i & 4) != 0 ? "NEW_MAIN_FG" : str2, (i & 8) != 0 ? FileUtils.DEFAULT_GPIO : list, (i & 16) != 0 ? Integer.valueOf(8) : num2, (i & 32) != 0 ? Integer.valueOf(1) : num3, (i & 64) != 0 ? Integer.valueOf(0) : num4, (i & 128) != 0 ? "id2" : str3, (i & 256) != 0 ? null : str4, (i & 512) != 0 ? null : str5);
    }
}
