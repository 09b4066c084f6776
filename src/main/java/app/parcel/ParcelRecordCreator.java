/*
 * Rebuilds a RecordData from a parcel by reading three ints, two longs and two strings in a fixed
 * sequence, and makes RecordData arrays on request.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelRecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel source) {
        // Parcel reads are sequential, so this order must match the order the fields were written.
        int firstInt = source.readInt();
        int secondInt = source.readInt();
        int thirdInt = source.readInt();
        long firstLong = source.readLong();
        long secondLong = source.readLong();
        String name = source.readString();
        // A null string is replaced with an empty one, so neither text field reaches RecordData as
        // null.
        if (name == null) {
            name = "";
        }
        String title = source.readString();
        if (title == null) {
            title = "";
        }
        return new RecordData(firstInt, secondInt, thirdInt, firstLong, secondLong, name, title);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new RecordData[length];
    }
}
