/*
 * Rebuilds this package's entity objects from an Android Parcel and allocates typed arrays of
 * them, with one creator class serving every entity. Each creator is built with an integer typeId,
 * and both createFromParcel and newArray switch on that id: ids 0 to 28 each map to one entity,
 * and any other id falls to the default branch. Each branch reads fields in a fixed order that
 * must match how the writer laid them out. A Parcel has no field names, so one skipped or extra
 * read shifts every later value. Nested entities are read through their own CREATOR, so one parcel
 * can pass through several creators.
 */
package device.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrador.mdm.core.entity.ApkUrlEntity;
import com.selrador.mdm.core.entity.AppPermissionEntity;
import com.selrador.mdm.core.entity.AppSafeEntity;
import com.selrador.mdm.core.entity.CloneConnectEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.CmdEntity;
import com.selrador.mdm.core.entity.ConfigInfo;
import com.selrador.mdm.core.entity.DeviceAppEntity;
import com.selrador.mdm.core.entity.DeviceEntity;
import com.selrador.mdm.core.entity.DevicePositionEntity;
import com.selrador.mdm.core.entity.DeviceRegisterEntity;
import com.selrador.mdm.core.entity.EnableDataEntity;
import com.selrador.mdm.core.entity.EnableEntity;
import com.selrador.mdm.core.entity.FenceEntity;
import com.selrador.mdm.core.entity.InstallEntity;
import com.selrador.mdm.core.entity.InstallUninstallPolicies;
import com.selrador.mdm.core.entity.LastUseInfoEntity;
import com.selrador.mdm.core.entity.LauncherArea;
import com.selrador.mdm.core.entity.LauncherConfigEntity;
import com.selrador.mdm.core.entity.LogEntity;
import com.selrador.mdm.core.entity.MdmInfo;
import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;
import com.selrador.mdm.core.entity.MdmUpdateEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.core.entity.ModeMacPolicies;
import com.selrador.mdm.core.entity.ModuleEntity;
import com.selrador.mdm.core.entity.MqttResponseEntity;
import com.selrador.mdm.core.entity.NetworkEntity;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.core.entity.PermissionEntity;
import com.selrador.mdm.core.entity.PhoneContactEntity;
import com.selrador.mdm.core.entity.Rd3Entity;
import com.selrador.mdm.core.entity.ScanAidEntity;
import com.selrador.mdm.core.entity.ScanEntity;
import com.selrador.mdm.core.entity.SmsPolicies;
import com.selrador.mdm.core.entity.SystemTimeEntity;
import com.selrador.mdm.core.entity.VolumeEntity;
import com.selrador.mdm.core.entity.VpnEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.entity.WifiSafeEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Implements Parcelable.Creator for many entity types in one class instead of one creator per
 * class; each instance still handles exactly one type, chosen by typeId.
 */
public final class EntityCreator<T> implements Parcelable.Creator<T> {
    /**
     * Chooses the branch in both read and allocate, and is fixed at construction, so a given
     * creator always produces the same entity class. Values 0 through 28 have their own cases,
     * while every other value, negative ones included, yields ScanAidEntity.
     */
    public final int typeId;

    /**
     * The id is stored without any range check, so an out-of-range id is not rejected here but
     * selects the default branch later.
     */
    public EntityCreator(int i) {
        this.typeId = i;
    }

    /**
     * The parcel's read position must sit at the start of this entity's data, and on return it
     * sits just past it. That is what lets an enclosing entity go on reading its own following
     * fields.
     */
    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        // The cast to T is erased at runtime, so a creator whose T does not match the class its
        // typeId selects fails only where the caller uses the result as T, with a
        // ClassCastException.
        return (T) read(parcel);
    }

    // T is the entity that typeId selects, so the unchecked cast above holds.
    private Object read(Parcel parcel) {
        // Java evaluates constructor arguments left to right, so reads placed inline in an
        // argument list happen in the order they are written. Every case below depends on that for
        // its field order.
        switch (this.typeId) {
            case 0:
                // Throws a NullPointerException before any read if parcel is null, rather than
                // failing partway through a layout; each case repeats this check.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Four strings with no presence flags; a null written by readString's counterpart
                // comes back as null and is passed to the constructor unchanged.
                return new CloneConnectEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nullable nested objects use a presence int. A value of 0 means null and nothing
                // more is read for that field; any other value means the nested entity follows and
                // is parsed by its own CREATOR.
                MessageEntity cloneMessage = parcel.readInt() != 0 ? MessageEntity.CREATOR.createFromParcel(parcel) : null;
                ModuleEntity cloneModule = parcel.readInt() != 0 ? ModuleEntity.CREATOR.createFromParcel(parcel) : null;
                ArrayList cloneEnableList;
                // Nullable lists are laid out as a presence flag, then a count, then that many
                // elements. For example, the ints 1, 2 followed by two EnableEntity payloads give
                // a two-element list, 1, 0 gives an empty list, and a lone 0 gives null.
                if (parcel.readInt() == 0) {
                    cloneEnableList = null;
                } else {
                    // A negative count makes the ArrayList constructor below throw
                    // IllegalArgumentException before any element is read, so the loop only ever
                    // runs with a non-negative bound.
                    int count = parcel.readInt();
                    cloneEnableList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        cloneEnableList.add(EnableEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                // The Rd3Entity flag and payload are read last, after the list loop, because they
                // form the final constructor argument; the writer must therefore place them after
                // the list.
                return new CloneEntity(cloneMessage, cloneModule, cloneEnableList, parcel.readInt() != 0 ? Rd3Entity.CREATOR.createFromParcel(parcel) : null);
            case 2:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Two plain strings with no flags; either may come back null.
                return new CmdEntity(parcel.readString(), parcel.readString());
            case 3:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The list size is written without a preceding null flag here
                int configCount = parcel.readInt();
                // Because this list has no presence flag, the result is never null. A count of 0
                // yields an empty list, and a negative count throws IllegalArgumentException here.
                ArrayList configEnableList = new ArrayList(configCount);
                for (int i = 0; i != configCount; i++) {
                    configEnableList.add(EnableEntity.CREATOR.createFromParcel(parcel));
                }
                return new ConfigInfo(configEnableList);
            case 4:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The single boolean is stored as a primitive int, where any non-zero value counts
                // as true. It has no presence flag, so it can never come back null.
                return new DeviceAppEntity(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 5:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nullable boxed values take two slots when present: a presence int, then the
                // value. For a Boolean, the ints 1, 0 give FALSE and 1, 5 give TRUE, while a lone
                // 0 gives null and consumes just one int. The string array carries its own length
                // prefix and takes no separate flag.
                return new DeviceEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : ConfigInfo.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArray(), parcel.readInt() == 0 ? null : WifiSafeEntity.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0), parcel.readString());
            case 6:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Three doubles with no presence flags, so each is always a primitive value.
                return new DevicePositionEntity(parcel.readDouble(), parcel.readDouble(), parcel.readDouble());
            case 7:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new DeviceRegisterEntity(parcel.readString(), parcel.readString());
            case 8:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The name string comes before the list flag, so the writer must put the name
                // first.
                String dataName = parcel.readString();
                ArrayList dataEnableList;
                if (parcel.readInt() == 0) {
                    dataEnableList = null;
                } else {
                    int count = parcel.readInt();
                    dataEnableList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        dataEnableList.add(EnableEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                return new EnableDataEntity(dataName, dataEnableList);
            case 9:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A string followed by a primitive int, with no flags on either.
                return new EnableEntity(parcel.readString(), parcel.readInt());
            case 10:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The order is double, double, string, int-as-boolean, float; the boolean has no
                // presence flag and is true for any non-zero int.
                return new FenceEntity(parcel.readDouble(), parcel.readDouble(), parcel.readString(), parcel.readInt() != 0, parcel.readFloat());
            case 11:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                String installName = parcel.readString();
                ArrayList apkUrlList;
                if (parcel.readInt() == 0) {
                    apkUrlList = null;
                } else {
                    int count = parcel.readInt();
                    apkUrlList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        apkUrlList.add(ApkUrlEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                // After the apk list, a string list and then a string are read as the last two
                // constructor arguments, in that order.
                return new InstallEntity(installName, apkUrlList, parcel.createStringArrayList(), parcel.readString());
            case 12:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // An int followed by a string array, the same layout as the ModeMacPolicies
                // branch.
                return new InstallUninstallPolicies(parcel.readInt(), parcel.createStringArray());
            case 13:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new LastUseInfoEntity(parcel.readLong());
            case 14:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new LauncherArea(parcel.readFloat(), parcel.readFloat());
            case 15:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The string list is read first, then six strings.
                return new LauncherConfigEntity(parcel.createStringArrayList(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 16:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new LogEntity(parcel.readInt(), parcel.readString(), parcel.readString());
            case 17:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MdmInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 18:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MdmRefreshObserverInfo(parcel.readString(), parcel.readString());
            case 19:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MdmUpdateEntity(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
            case 20:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The Locale is read as a Java Serializable; a serialized object of any other
                // class makes this cast throw ClassCastException.
                Locale locale = (Locale) parcel.readSerializable();
                // This branch reads every value into a local one by one, so the constructor call
                // at the end performs no reads of its own and only passes the values on.
                Integer intValue1 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer intValue2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                SystemTimeEntity systemTime = parcel.readInt() != 0 ? SystemTimeEntity.CREATOR.createFromParcel(parcel) : null;
                ArrayList parcelableList;
                if (parcel.readInt() == 0) {
                    parcelableList = null;
                } else {
                    int count = parcel.readInt();
                    parcelableList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        // Unlike the other lists, each element is read through readParcelable.
                        // That call reads the element's class name from the parcel and resolves it
                        // with MessageEntity's class loader, so elements may be of differing
                        // Parcelable classes.
                        parcelableList.add(parcel.readParcelable(MessageEntity.class.getClassLoader()));
                    }
                }
                ArrayList vpnList;
                if (parcel.readInt() == 0) {
                    vpnList = null;
                } else {
                    int count = parcel.readInt();
                    vpnList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        vpnList.add(VpnEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                ArrayList wifiList;
                if (parcel.readInt() == 0) {
                    wifiList = null;
                } else {
                    int count = parcel.readInt();
                    wifiList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        wifiList.add(WifiEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                // Nullable nested entities and nullable Integers alternate from here on. Each
                // one's presence int must be written even when the value is absent, or every later
                // field is misread.
                ScanEntity scan = parcel.readInt() != 0 ? ScanEntity.CREATOR.createFromParcel(parcel) : null;
                Integer intValue3 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer intValue4 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                VolumeEntity volume = parcel.readInt() != 0 ? VolumeEntity.CREATOR.createFromParcel(parcel) : null;
                LauncherConfigEntity launcherConfig = parcel.readInt() != 0 ? LauncherConfigEntity.CREATOR.createFromParcel(parcel) : null;
                WifiSafeEntity wifiSafe = parcel.readInt() != 0 ? WifiSafeEntity.CREATOR.createFromParcel(parcel) : null;
                NetworkEntity network = parcel.readInt() != 0 ? NetworkEntity.CREATOR.createFromParcel(parcel) : null;
                AppSafeEntity appSafe = parcel.readInt() != 0 ? AppSafeEntity.CREATOR.createFromParcel(parcel) : null;
                Integer intValue5 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer intValue6 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                SmsPolicies smsPolicies = parcel.readInt() != 0 ? SmsPolicies.CREATOR.createFromParcel(parcel) : null;
                Integer intValue7 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                ModeMacPolicies modeMacPolicies1 = parcel.readInt() != 0 ? ModeMacPolicies.CREATOR.createFromParcel(parcel) : null;
                ModeMacPolicies modeMacPolicies2 = parcel.readInt() != 0 ? ModeMacPolicies.CREATOR.createFromParcel(parcel) : null;
                Integer intValue8 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer intValue9 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                String text1 = parcel.readString();
                // The nullable Booleans here take a flag int and, when present, a second int whose
                // non-zero value means true.
                Boolean boolValue1 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean boolValue2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                InstallUninstallPolicies installUninstallPolicies = parcel.readInt() != 0 ? InstallUninstallPolicies.CREATOR.createFromParcel(parcel) : null;
                Integer intValue10 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer intValue11 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean boolValue3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean boolValue4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean boolValue5 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String text2 = parcel.readString();
                ArrayList phoneContactList;
                if (parcel.readInt() == 0) {
                    phoneContactList = null;
                } else {
                    int count = parcel.readInt();
                    phoneContactList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        phoneContactList.add(PhoneContactEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                String text3 = parcel.readString();
                String text4 = parcel.readString();
                String text5 = parcel.readString();
                ArrayList appPermissionList;
                if (parcel.readInt() == 0) {
                    appPermissionList = null;
                } else {
                    int count = parcel.readInt();
                    appPermissionList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        appPermissionList.add(AppPermissionEntity.CREATOR.createFromParcel(parcel));
                    }
                }
                // A nullable Long uses an int flag followed, when present, by a long.
                Long longValue = parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong());
                String text6 = parcel.readString();
                HashMap<String, String> stringMap;
                // The map uses the same flag and count layout as the lists, with each entry stored
                // as a key string then a value string. A negative count makes the HashMap
                // constructor throw IllegalArgumentException.
                if (parcel.readInt() == 0) {
                    stringMap = null;
                } else {
                    int count = parcel.readInt();
                    stringMap = new HashMap<>(count);
                    for (int i = 0; i != count; i++) {
                        // The key is read before the value because put's arguments are evaluated
                        // left to right. A repeated key overwrites the earlier entry, so the map
                        // can end up with fewer entries than count.
                        stringMap.put(parcel.readString(), parcel.readString());
                    }
                }
                Integer intValue12 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean boolValue6 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean boolValue7 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String text7 = parcel.readString();
                Integer intValue13 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean boolValue8 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // Nullable floats follow the same flag-then-value pattern as the Integers above.
                Float floatValue1 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float floatValue2 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                Float floatValue3 = parcel.readInt() == 0 ? null : Float.valueOf(parcel.readFloat());
                // The final string list has no separate presence flag and closes this layout.
                ArrayList<String> stringList = parcel.createStringArrayList();
                // The argument order here must match the constructor's parameter order. Since all
                // reads are already done, reordering this call would change which field each value
                // lands in, not what is read from the parcel.
                return new MessageEntity(locale, intValue1, intValue2, systemTime, parcelableList, vpnList, wifiList, scan, intValue3, intValue4, volume, launcherConfig, wifiSafe, network, appSafe, intValue5, intValue6, smsPolicies, intValue7, modeMacPolicies1, modeMacPolicies2, intValue8, intValue9, text1, boolValue1, boolValue2, installUninstallPolicies, intValue10, intValue11, boolValue3, boolValue4, boolValue5, text2, phoneContactList, text3, text4, text5, appPermissionList, longValue, text6, stringMap, intValue12, boolValue6, boolValue7, text7, intValue13, boolValue8, floatValue1, floatValue2, floatValue3, stringList);
            case 21:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ModeMacPolicies(parcel.readInt(), parcel.createStringArray());
            case 22:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ModuleEntity(parcel.readString(), parcel.createStringArrayList());
            case 23:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MqttResponseEntity(parcel.readString());
            case 24:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new NetworkEntity(parcel.createStringArrayList(), parcel.createStringArrayList());
            case 25:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new OtaUpdateEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 26:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PermissionEntity(parcel.readString(), parcel.readString());
            case 27:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PhoneContactEntity(parcel.readString(), parcel.readString());
            case 28:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Most Rd3Entity fields are nullable Booleans, each a flag int optionally followed
                // by a value int. The strings are interleaved at fixed positions between them.
                Boolean rd3Flag1 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String rd3Text1 = parcel.readString();
                Boolean rd3Flag3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag5 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag6 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag7 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean rd3Flag8 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                String rd3Text2 = parcel.readString();
                String rd3Text3 = parcel.readString();
                String rd3Text4 = parcel.readString();
                String rd3Text5 = parcel.readString();
                // The fourteenth field, another nullable Boolean, is read inline as the last
                // argument, after the four strings held in locals.
                return new Rd3Entity(rd3Flag1, rd3Flag2, rd3Text1, rd3Flag3, rd3Flag4, rd3Flag5, rd3Flag6, rd3Flag7, rd3Flag8, rd3Text2, rd3Text3, rd3Text4, rd3Text5, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            // Reached for typeId 29 and for any value outside 0 to 28, so an unexpected id is
            // parsed as ScanAidEntity rather than rejected.
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A primitive boolean stored as an int, then a string.
                return new ScanAidEntity(parcel.readInt() != 0, parcel.readString());
        }
    }

    /**
     * Used when the platform needs a typed array of these entities. The array's runtime component
     * type comes from typeId, not from T, so the cast to T[] holds only when the two agree.
     */
    @Override // android.os.Parcelable.Creator
    @SuppressWarnings("unchecked")
    public final T[] newArray(int i) {
        return (T[]) allocate(i);
    }

    /**
     * Allocates an array of length i whose slots all start out null; a negative i throws
     * NegativeArraySizeException.
     */
    private Object[] allocate(int i) {
        // This mapping must stay aligned with the one in read, so that a creator builds arrays of
        // the same class it parses.
        switch (this.typeId) {
            case 0:
                return new CloneConnectEntity[i];
            case 1:
                return new CloneEntity[i];
            case 2:
                return new CmdEntity[i];
            case 3:
                return new ConfigInfo[i];
            case 4:
                return new DeviceAppEntity[i];
            case 5:
                return new DeviceEntity[i];
            case 6:
                return new DevicePositionEntity[i];
            case 7:
                return new DeviceRegisterEntity[i];
            case 8:
                return new EnableDataEntity[i];
            case 9:
                return new EnableEntity[i];
            case 10:
                return new FenceEntity[i];
            case 11:
                return new InstallEntity[i];
            case 12:
                return new InstallUninstallPolicies[i];
            case 13:
                return new LastUseInfoEntity[i];
            case 14:
                return new LauncherArea[i];
            case 15:
                return new LauncherConfigEntity[i];
            case 16:
                return new LogEntity[i];
            case 17:
                return new MdmInfo[i];
            case 18:
                return new MdmRefreshObserverInfo[i];
            case 19:
                return new MdmUpdateEntity[i];
            case 20:
                return new MessageEntity[i];
            case 21:
                return new ModeMacPolicies[i];
            case 22:
                return new ModuleEntity[i];
            case 23:
                return new MqttResponseEntity[i];
            case 24:
                return new NetworkEntity[i];
            case 25:
                return new OtaUpdateEntity[i];
            case 26:
                return new PermissionEntity[i];
            case 27:
                return new PhoneContactEntity[i];
            case 28:
                return new Rd3Entity[i];
            // As in read, every unmatched id falls here and gets ScanAidEntity arrays.
            default:
                return new ScanAidEntity[i];
        }
    }
}
