/*
 * Turns parcels back into entity objects through one Parcelable.Creator whose behaviour is picked
 * by the kind fixed at construction. createFromParcel reads an entity's fields one after another
 * and passes them to that entity's constructor, while newArray builds a typed array of the same
 * entity. Both switches therefore have to list the same kinds, or single objects and arrays of one
 * entity would not unparcel alike. Nested lists are rebuilt by calling the element types' own
 * CREATOR objects on the same parcel, each of which moves the parcel's read position forward. Any
 * kind outside the listed set throws IllegalStateException in either method.
 */
package androidx.recyclerview.widget;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.compat.ContentValuesCompat;
import com.selrador.mdm.core.entity.ActionDataEntity;
import com.selrador.mdm.core.entity.ApkFileEntity;
import com.selrador.mdm.core.entity.ApkUrlEntity;
import com.selrador.mdm.core.entity.ApnEntity;
import com.selrador.mdm.core.entity.AppChangeLogEntity;
import com.selrador.mdm.core.entity.AppDetailEntity;
import com.selrador.mdm.core.entity.AppLauncherInfo;
import com.selrador.mdm.core.entity.AppPermissionEntity;
import com.selrador.mdm.core.entity.AppPower;
import com.selrador.mdm.core.entity.AppRunEntity;
import com.selrador.mdm.core.entity.AppTraffic;
import com.selrador.mdm.core.entity.AppUsage;
import com.selrador.mdm.core.entity.BatteryConsumerInfo;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.core.entity.PermissionEntity;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.ServerAppTypeEntity;

import java.util.ArrayList;

import device.parcel.AppTypeGroup;

/**
 * The CREATOR of many entities, chosen by kind. Each case reads the fields in the order that
 * entity's writeToParcel writes them; arguments are evaluated left to right, so argument order is
 * the wire order.
 */
public final class u792_2 implements Parcelable.Creator {
    /**
     * Chooses the entity in both createFromParcel and newArray; it is final, so one instance
     * always produces the same type.
     */
    public final int kind;

    public u792_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Each case has to consume exactly the bytes its entity wrote; one read too few or too
        // many shifts every later read of the parcel, including the next items of an enclosing
        // list.
        switch (this.kind) {
            case 3:
                return new ContentValuesCompat(parcel, 0);
            case 7:
                return new ActionDataEntity(parcel.readString(), parcel.readString());
            case 8:
                // The second read is a readLong, so the second written field must be a long;
                // swapping reads of different widths misaligns all the fields after them.
                return new ApkFileEntity(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
            case 9:
                return new ApkUrlEntity(parcel.readString(), parcel.readString());
            case 10:
                return new ApnEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 11: {
                // 0 stands for a null list; otherwise the size and the items follow.
                ArrayList logs = null;
                // For example, ints 1 and 2 followed by two log records give a two-element list,
                // while a leading 0 gives null and nothing more is read for the list.
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    logs = new ArrayList(size);
                    for (int i = 0; i < size; i++) {
                        logs.add(SdkLogListEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                return new AppChangeLogEntity(logs);
            }
            case 12:
                return new AppDetailEntity(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readLong(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 13:
                // The boolean travels as an int, and any nonzero value reads as true.
                return new AppLauncherInfo(parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            case 14: {
                String packageName = parcel.readString();
                ArrayList<PermissionEntity> permissions = null;
                // Same null-or-size layout as the log list; the two string lists after it are read
                // by createStringArrayList, which reads its own length prefix.
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    permissions = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        permissions.add(PermissionEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                return new AppPermissionEntity(packageName, permissions, parcel.createStringArrayList(), parcel.createStringArrayList());
            }
            case 15:
                return new AppPower(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong());
            case 16:
                return new AppRunEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
            case 18: {
                ServerAppTypeEntity title = ServerAppTypeEntity.CREATOR.createFromParcel(parcel);
                // Unlike the lists above, no presence flag comes before this size, so the apps
                // list is never null; the group title is read first by its own creator.
                int size = parcel.readInt();
                ArrayList apps = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    apps.add(ServerAppInfo.CREATOR.createFromParcel(parcel));
                }
                return new AppTypeGroup(title, apps);
            }
            case 20:
                return new AppTraffic(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                        parcel.readLong(), parcel.readLong());
            case 21:
                return new AppUsage(parcel.readString(), parcel.readString(), parcel.readLong());
            // For example, ints 1 then 42 give an id of 42, while a 0 gives null and the next read
            // goes straight to the first char sequence; the ApplicationInfo is read with the class
            // loader of that framework class.
            case 24:
                // A null id is written as a lone 0.
                return new BatteryConsumerInfo(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel), parcel.readDouble(),
                        (ApplicationInfo) parcel.readParcelable(ApplicationInfo.class.getClassLoader()),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel));
            case 29:
                return new CheckEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            // Reached for any kind without a case here, so a creator built with an unlisted kind
            // fails on its first read rather than returning a wrong type.
            default:
                throw new IllegalStateException("no parcelable of kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Mirrors the kinds of createFromParcel; a kind added there but not here would fail only
        // when an array of that entity is requested.
        switch (this.kind) {
            case 3:
                return new ContentValuesCompat[size];
            case 7:
                return new ActionDataEntity[size];
            case 8:
                return new ApkFileEntity[size];
            case 9:
                return new ApkUrlEntity[size];
            case 10:
                return new ApnEntity[size];
            case 11:
                return new AppChangeLogEntity[size];
            case 12:
                return new AppDetailEntity[size];
            case 13:
                return new AppLauncherInfo[size];
            case 14:
                return new AppPermissionEntity[size];
            case 15:
                return new AppPower[size];
            case 16:
                return new AppRunEntity[size];
            case 18:
                return new AppTypeGroup[size];
            case 20:
                return new AppTraffic[size];
            case 21:
                return new AppUsage[size];
            case 24:
                return new BatteryConsumerInfo[size];
            case 29:
                return new CheckEntity[size];
            default:
                throw new IllegalStateException("no parcelable of kind " + this.kind);
        }
    }
}
