package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.compat2.IndexedTextState;
import app.compat2.TextSavedState;

/**
 * The CREATOR of the views' saved states, chosen by kind. The class loader goes to the super
 * state; without one the state is read with none.
 */
public final class u8a0_2 implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public u8a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.kind) {
            case 8:
                return new TextSavedState(parcel, classLoader);
            case 9:
                return new IndexedTextState(parcel, classLoader);
            default:
                throw new IllegalStateException("no saved state of kind " + this.kind);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return createFromParcel(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 8:
                return new TextSavedState[size];
            case 9:
                return new IndexedTextState[size];
            default:
                throw new IllegalStateException("no saved state of kind " + this.kind);
        }
    }
}
