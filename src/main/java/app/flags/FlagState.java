package app.flags;

import android.os.Parcel;
import android.view.View;

/** A view's saved on/off state (ParcelCreator kind 18). */
public final class FlagState extends View.BaseSavedState {
    public boolean enabled;

    public FlagState(Parcel in) {
        super(in);
    }
}
