package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import device.parcel.EntityCreator2;

/**
 * The CREATOR that ScanEntity names (kind 1). Its kinds match EntityCreator2, which already reads
 * and allocates ScanEntity as kind 1, so both methods are handed to that class.
 */
public final class EntityCreator<T> implements Parcelable.Creator<T> {
    private final EntityCreator2<T> reader;

    public EntityCreator(int kind) {
        this.reader = new EntityCreator2<>(kind);
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        return reader.createFromParcel(parcel);
    }

    @Override
    public T[] newArray(int size) {
        return reader.newArray(size);
    }
}
