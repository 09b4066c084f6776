/*
 * Acts as a Parcelable.Creator for thirty entity types, choosing one by the kind fixed at
 * construction. createFromParcel and newArray both dispatch on kind through a switch, one reading
 * fields and one allocating a typed array, so both switches must map each number to the same type.
 * Each case must read values in exactly the order they were written, since a Parcel carries no
 * field names and one misread shifts every later value. Nullable values sit behind an int marker
 * where 0 means null and any other value means the real value follows.
 */
package device.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrador.mdm.core.entity.AppPower;
import com.selrador.mdm.core.entity.AppTraffic;
import com.selrador.mdm.core.entity.AppUsage;
import com.selrador.mdm.core.entity.DeviceAppEntity;
import com.selrador.mdm.core.entity.ScanAidEntity;
import com.selrador.mdm.core.entity.ScanBroadcast;
import com.selrador.mdm.core.entity.ScanEntity;
import com.selrador.mdm.core.entity.ScanNetworkOutput;
import com.selrador.mdm.core.entity.ScanPrefixSuffixEntity;
import com.selrador.mdm.core.entity.ScanRelevancyEntity;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.entity.SendItemEntity;
import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.ServerAppTypeEntity;
import com.selrador.mdm.core.entity.SmsPolicies;
import com.selrador.mdm.core.entity.SsidPwdEntity;
import com.selrador.mdm.core.entity.SuggestDetailEntity;
import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.entity.SuggestReplyEntity;
import com.selrador.mdm.core.entity.SystemTimeEntity;
import com.selrador.mdm.core.entity.UploadApkPackageEntity;
import com.selrador.mdm.core.entity.UploadApkPackageResponse;
import com.selrador.mdm.core.entity.UploadAppPowerEntity;
import com.selrador.mdm.core.entity.UploadAppSoftwareEntity;
import com.selrador.mdm.core.entity.UploadAppTrafficEntity;
import com.selrador.mdm.core.entity.UploadAppUsageTimeEntity;
import com.selrador.mdm.core.entity.UploadEnableTimeEntity;
import com.selrador.mdm.core.entity.UuidEntity;
import com.selrador.mdm.core.entity.UuidHintEntity;
import com.selrador.mdm.core.entity.VolumeEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.entity.WifiSafeEntity;
import com.selrador.mdm.core.entity.WlanEntity;
import com.selrador.mdm.core.room.AppLauncherShow;

import java.util.ArrayList;

public final class EntityCreator2<T> implements Parcelable.Creator<T> {
    // Selects which entity type this creator reads and allocates
    public final int kind;

    public EntityCreator2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        // Delegates to read; the cast is unchecked, so a creator built with the wrong kind for its
        // T only fails later, where the result is used.
        return (T) read(parcel);
    }

    // T is the entity that kind selects, so the unchecked cast above holds.
    private Object read(Parcel parcel) {
        // Kinds 0 to 28 each name one entity; any other value, negative ones included, falls to
        // the default case and yields AppLauncherShow.
        switch (kind) {
            case 0: {
                String first = parcel.readString();
                String second = parcel.readString();
                String third = parcel.readString();
                String fourth = parcel.readString();
                // Nullable Boolean pattern: the first readInt is the presence marker, and only
                // when it is non-zero is a second int read as the value. For example, ints 1 then
                // 0 give Boolean.FALSE, while a lone 0 gives null and consumes one int.
                Boolean flag = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                return new ScanBroadcast(first, second, third, fourth, flag);
            }
            case 1: {
                String text = parcel.readString();
                Boolean flag1 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean flag2 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Integer number1 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer number2 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean flag3 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Integer number3 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Integer number4 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                // Nested entities use the same presence marker and are then read inline by their
                // own CREATOR from this same Parcel, continuing at the current position.
                ScanPrefixSuffixEntity scanPrefixSuffixEntity = (ScanPrefixSuffixEntity) (parcel.readInt() == 0 ? null : ScanPrefixSuffixEntity.CREATOR.createFromParcel(parcel));
                ScanPrefixSuffixEntity scanPrefixSuffixEntity2 = (ScanPrefixSuffixEntity) (parcel.readInt() == 0 ? null : ScanPrefixSuffixEntity.CREATOR.createFromParcel(parcel));
                Boolean flag4 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean flag5 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean flag6 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                ArrayList relevancies;
                // The list has a presence marker, and only then a count. A marker of 0 leaves the
                // list null, which differs from an empty list, where the marker is followed by a
                // count of 0.
                if (parcel.readInt() == 0) {
                    relevancies = null;
                } else {
                    int count = parcel.readInt();
                    // A negative count makes the ArrayList constructor throw
                    // IllegalArgumentException, so a corrupt count stops the read here.
                    ArrayList relevancyList = new ArrayList(count);
                    for (int i = 0; i != count; i++) {
                        relevancyList.add(ScanRelevancyEntity.CREATOR.createFromParcel(parcel));
                    }
                    relevancies = relevancyList;
                }
                Boolean flag7 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                ScanAidEntity scanAidEntity = (ScanAidEntity) (parcel.readInt() == 0 ? null : ScanAidEntity.CREATOR.createFromParcel(parcel));
                Integer number5 = parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt());
                Boolean flag8 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                ScanBroadcast scanBroadcast = (ScanBroadcast) (parcel.readInt() == 0 ? null : ScanBroadcast.CREATOR.createFromParcel(parcel));
                ScanBroadcast scanBroadcast2 = (ScanBroadcast) (parcel.readInt() == 0 ? null : ScanBroadcast.CREATOR.createFromParcel(parcel));
                ScanNetworkOutput scanNetworkOutput = (ScanNetworkOutput) (parcel.readInt() == 0 ? null : ScanNetworkOutput.CREATOR.createFromParcel(parcel));
                Boolean flag9 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean flag10 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                Boolean flag11 = parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0);
                // The constructor arguments follow the read order exactly; reordering the local
                // reads above changes which bytes land in which field.
                return new ScanEntity(text, flag1, flag2, number1, number2, flag3, number3, number4, scanPrefixSuffixEntity, scanPrefixSuffixEntity2, flag4, flag5, flag6, relevancies, flag7, scanAidEntity, number5, flag8, scanBroadcast, scanBroadcast2, scanNetworkOutput, flag9, flag10, flag11);
            }
            case 2: {
                String first = parcel.readString();
                String second = parcel.readString();
                // Java evaluates arguments left to right, so reading the Boolean inline as the
                // last argument still reads it after both strings.
                return new ScanNetworkOutput(first, second, parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            }
            case 3:
                // Inline reads are safe for the same reason: the three arguments are evaluated
                // left to right, matching the field order in the Parcel.
                return new ScanPrefixSuffixEntity(parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            case 4:
                return new ScanRelevancyEntity(parcel.readString(), parcel.readString());
            case 5:
                // Booleans without a marker are a single int where any non-zero value means true;
                // this entity has one at the second position and an int at the eighth.
                return new SdkLogListEntity(parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString());
            case 6:
                return new SendItemEntity(parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
            case 7:
                // The fourth argument is a string list read with createStringArrayList. The
                // seventh argument reverses the ternary to non-zero-first, but it keeps the same
                // marker rule as the other nullable Integers.
                return new SerialEntity(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.createStringArrayList(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readString(), parcel.readString());
            case 8:
                // A long sits at the seventh position here, so the read uses readLong and not
                // readInt.
                return new ServerAppInfo(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 9:
                return new ServerAppTypeEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 10:
                return new SmsPolicies(parcel.readInt(), parcel.readString());
            case 11:
                return new SsidPwdEntity(parcel.readString(), parcel.readString());
            case 12: {
                String status = parcel.readString();
                String id = parcel.readString();
                String remark = parcel.readString();
                int num = parcel.readInt();
                // Unlike case 1, this list has no presence marker: the count is read directly, so
                // the list is never null, and a count of 0 gives an empty list.
                ArrayList tempList = new ArrayList(num);
                int i = 0;
                // The loop stops on equality rather than less-than; a negative count has already
                // thrown in the ArrayList constructor above, so the loop never starts with one.
                while (i != num) {
                    tempList.add(SuggestReplyEntity.CREATOR.createFromParcel(parcel));
                    i++;
                }
                return new SuggestDetailEntity(status, id, remark, tempList);
            }
            case 13:
                // Only the fourth value, an Integer, is nullable; the trailing long has no marker.
                return new SuggestEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString(), parcel.readLong());
            case 14:
                return new SuggestReplyEntity(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong());
            case 15:
                // Reads an int, then a long, then a nullable Boolean behind its marker.
                return new SystemTimeEntity(parcel.readInt(), parcel.readLong(), parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0));
            case 16:
                return new UploadApkPackageEntity(parcel.readString(), parcel.readLong());
            case 17:
                // The whole entity is one string list read by createStringArrayList.
                return new UploadApkPackageResponse(parcel.createStringArrayList());
            case 18: {
                // The order is timestamp long, element count, AppPower records, then a plain
                // boolean int; the boolean comes after the list, so it must stay last.
                long ts = parcel.readLong();
                int tempInt = parcel.readInt();
                ArrayList tempList = new ArrayList(tempInt);
                int i2 = 0;
                while (i2 != tempInt) {
                    tempList.add(AppPower.CREATOR.createFromParcel(parcel));
                    i2++;
                }
                boolean isSend = parcel.readInt() != 0;
                return new UploadAppPowerEntity(ts, tempList, isSend);
            }
            case 19: {
                // This timestamp is read as a string, unlike the longs used by the other upload
                // entities.
                String ts = parcel.readString();
                int num = parcel.readInt();
                ArrayList tempList = new ArrayList(num);
                int i = 0;
                while (i != num) {
                    tempList.add(DeviceAppEntity.CREATOR.createFromParcel(parcel));
                    i++;
                }
                return new UploadAppSoftwareEntity(ts, tempList);
            }
            case 20: {
                // Two longs come before the count; both are read before the list, and the send
                // flag comes after it.
                long tempLong2 = parcel.readLong();
                long tempLong3 = parcel.readLong();
                int num = parcel.readInt();
                ArrayList tempList = new ArrayList(num);
                int i = 0;
                while (i != num) {
                    tempList.add(AppTraffic.CREATOR.createFromParcel(parcel));
                    i++;
                }
                boolean isSend = parcel.readInt() != 0;
                return new UploadAppTrafficEntity(tempLong2, tempLong3, tempList, isSend);
            }
            case 21: {
                // Same layout as case 20 but with AppUsage elements.
                long tempLong = parcel.readLong();
                long tempLong2 = parcel.readLong();
                int num = parcel.readInt();
                ArrayList tempList = new ArrayList(num);
                int i = 0;
                while (i != num) {
                    tempList.add(AppUsage.CREATOR.createFromParcel(parcel));
                    i++;
                }
                boolean isSend = parcel.readInt() != 0;
                return new UploadAppUsageTimeEntity(tempLong, tempLong2, tempList, isSend);
            }
            case 22: {
                // The flag is read into a local first, but left-to-right argument evaluation would
                // keep the same order if it were inlined.
                boolean enabled = parcel.readInt() != 0;
                return new UploadEnableTimeEntity(enabled, parcel.readInt(), parcel.readInt());
            }
            case 23:
                return new UuidEntity(parcel.readString());
            case 24: {
                String text = parcel.readString();
                int number = parcel.readInt();
                // Same marker rule as the other nullable Booleans, with autoboxing turning the
                // comparison result into a Boolean.
                Boolean flag = parcel.readInt() == 0 ? null : parcel.readInt() != 0;
                return new UuidHintEntity(text, number, flag);
            }
            case 25:
                return new VolumeEntity(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
            case 26:
                return new WifiEntity(parcel.readString(), parcel.readString(), parcel.readString());
            case 27:
                // Two string lists in a row; the first read fills the first constructor argument.
                return new WifiSafeEntity(parcel.createStringArrayList(), parcel.createStringArrayList());
            case 28:
                return new WlanEntity(parcel.readString(), parcel.readString(), parcel.readString());
            default:
                // Fallback for every kind outside 0 to 28, reading a single string.
                return new AppLauncherShow(parcel.readString());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T[] newArray(int i) {
        // The returned array's element type comes from allocate, so it only matches T when kind
        // matches the T this creator was declared for.
        return (T[]) allocate(i);
    }

    /**
     * Must mirror read case for case, the default included; if the two diverge, newArray yields
     * arrays whose element type differs from the objects createFromParcel returns.
     */
    private Object[] allocate(int i) {
        switch (kind) {
            case 0:
                return new ScanBroadcast[i];
            case 1:
                return new ScanEntity[i];
            case 2:
                return new ScanNetworkOutput[i];
            case 3:
                return new ScanPrefixSuffixEntity[i];
            case 4:
                return new ScanRelevancyEntity[i];
            case 5:
                return new SdkLogListEntity[i];
            case 6:
                return new SendItemEntity[i];
            case 7:
                return new SerialEntity[i];
            case 8:
                return new ServerAppInfo[i];
            case 9:
                return new ServerAppTypeEntity[i];
            case 10:
                return new SmsPolicies[i];
            case 11:
                return new SsidPwdEntity[i];
            case 12:
                return new SuggestDetailEntity[i];
            case 13:
                return new SuggestEntity[i];
            case 14:
                return new SuggestReplyEntity[i];
            case 15:
                return new SystemTimeEntity[i];
            case 16:
                return new UploadApkPackageEntity[i];
            case 17:
                return new UploadApkPackageResponse[i];
            case 18:
                return new UploadAppPowerEntity[i];
            case 19:
                return new UploadAppSoftwareEntity[i];
            case 20:
                return new UploadAppTrafficEntity[i];
            case 21:
                return new UploadAppUsageTimeEntity[i];
            case 22:
                return new UploadEnableTimeEntity[i];
            case 23:
                return new UuidEntity[i];
            case 24:
                return new UuidHintEntity[i];
            case 25:
                return new VolumeEntity[i];
            case 26:
                return new WifiEntity[i];
            case 27:
                return new WifiSafeEntity[i];
            case 28:
                return new WlanEntity[i];
            default:
                return new AppLauncherShow[i];
        }
    }
}
