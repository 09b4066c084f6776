package app.value;

import android.os.Parcel;
import android.view.View;

/** A view's saved value, null when none was written (ParcelCreator kind 20). */
public final class ValueHolder extends View.BaseSavedState {
    public Integer value;

    public ValueHolder(Parcel in) {
        super(in);
    }
}
