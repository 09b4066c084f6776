package app.metrics;

import android.os.Parcel;
import android.view.View;

/** A view's saved state that carries only its super state (ParcelCreator kind 17). */
public final class MetricsSnapshot extends View.BaseSavedState {

    public MetricsSnapshot(Parcel in) {
        super(in);
    }
}
