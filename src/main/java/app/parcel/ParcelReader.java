package app.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Reads the tagged parcel format of ParcelCreator's kinds 21 and up: a header token and size, then
 * fields as (token, value) pairs. The low 16 bits of a token are the field id; the high 16 bits hold
 * the field size, or 0xFFFF when the size follows as its own int.
 */
public final class ParcelReader {

    private ParcelReader() {
    }

    public static int readSize(Parcel in, int token) {
        if ((token & 0xFFFF0000) != 0xFFFF0000) {
            return (token >> 16) & 0xFFFF;
        }
        return in.readInt();
    }

    /** Reads the header and returns the position where this object's fields end. */
    public static int readHeader(Parcel in) {
        int token = in.readInt();
        int size = readSize(in, token);
        return in.dataPosition() + size;
    }

    public static void validateHeader(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel in, int token) {
        int size = readSize(in, token);
        in.setDataPosition(in.dataPosition() + size);
    }

    public static int readInt(Parcel in, int token) {
        readSize(in, token);
        return in.readInt();
    }

    public static long readLong(Parcel in, int token) {
        readSize(in, token);
        return in.readLong();
    }

    public static boolean readBoolean(Parcel in, int token) {
        readSize(in, token);
        return in.readInt() != 0;
    }

    public static String readString(Parcel in, int token) {
        int size = readSize(in, token);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static Bundle readBundle(Parcel in, int token) {
        int size = readSize(in, token);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = in.readBundle(ParcelReader.class.getClassLoader());
        in.setDataPosition(start + size);
        return value;
    }

    public static Object readParcelable(Parcel in, int token, Parcelable.Creator creator) {
        int size = readSize(in, token);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Object value = creator.createFromParcel(in);
        in.setDataPosition(start + size);
        return value;
    }

    public static ArrayList readParcelableList(Parcel in, int token, Parcelable.Creator creator) {
        int size = readSize(in, token);
        int start = in.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList value = in.createTypedArrayList(creator);
        in.setDataPosition(start + size);
        return value;
    }
}
