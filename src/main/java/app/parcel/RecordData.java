package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The record ParcelRecordCreator reads: three ints, two longs, a name and a title, written here in
 * the same order so that a written record reads back whole.
 */
public final class RecordData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelRecordCreator();

    public final int firstInt;
    public final int secondInt;
    public final int thirdInt;
    public final long firstLong;
    public final long secondLong;
    public final String name;
    public final String title;

    public RecordData(int firstInt, int secondInt, int thirdInt, long firstLong, long secondLong, String name, String title) {
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.thirdInt = thirdInt;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.name = name;
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(firstInt);
        dest.writeInt(secondInt);
        dest.writeInt(thirdInt);
        dest.writeLong(firstLong);
        dest.writeLong(secondLong);
        dest.writeString(name);
        dest.writeString(title);
    }
}
