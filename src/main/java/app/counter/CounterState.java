package app.counter;

import android.os.Parcel;
import android.view.View;

/** A view's saved count (ParcelCreator kind 19). */
public final class CounterState extends View.BaseSavedState {
    public int count;

    public CounterState(Parcel in) {
        super(in);
    }
}
