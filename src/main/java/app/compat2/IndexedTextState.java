/*
 * Saved view state that carries a string and an int after the superclass state, rebuilt from a
 * Parcel by its creator.
 */
package app.compat2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.u8a0_2;

import androidx.customview.view.AbsSavedState;

public final class IndexedTextState extends AbsSavedState {
    public static final Parcelable.Creator<IndexedTextState> CREATOR = new u8a0_2(9);
    public final String text;
    public final int index;

    public IndexedTextState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Fields must be read in the exact order writeToParcel writes them: superclass state, then
        // text, then index.
        this.text = parcel.readString();
        this.index = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.text);
        parcel.writeInt(this.index);
    }
}
