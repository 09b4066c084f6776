/*
 * Saved view state that holds one mutable string after the superclass state. It is built either
 * around a parent Parcelable or from a Parcel.
 */
package app.compat2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.u8a0_2;

import androidx.customview.view.AbsSavedState;

public final class TextSavedState extends AbsSavedState {
    public static final Parcelable.Creator<TextSavedState> CREATOR = new u8a0_2(8);
    public String text;

    public TextSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.text = parcel.readString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // Must mirror the Parcel constructor: superclass state first, then text.
        parcel.writeString(this.text);
    }

    /**
     * Text stays null until it is set, and Parcel.writeString accepts null.
     */
    public TextSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
