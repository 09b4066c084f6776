package app.engine;

import android.os.Parcelable;

import app.parcel.ParcelReader;

/** A reference to a task inside a ComponentSpec; none of its fields is read, so all are skipped. */
public final class TaskRef {

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(android.os.Parcel in) {
            int end = ParcelReader.readHeader(in);
            while (in.dataPosition() < end) {
                ParcelReader.skipUnknownField(in, in.readInt());
            }
            ParcelReader.validateHeader(in, end);
            return new TaskRef();
        }

        @Override
        public Object[] newArray(int size) {
            return new TaskRef[size];
        }
    };
}
