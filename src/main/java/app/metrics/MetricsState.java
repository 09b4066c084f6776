package app.metrics;

import android.os.Parcel;
import android.view.View;

import java.util.ArrayList;

/** A view's saved measurements (ParcelCreator kind 16); the super state is read first. */
public final class MetricsState extends View.BaseSavedState {
    public float minValue;
    public float maxValue;
    public ArrayList<Float> samples;
    public float average;
    public boolean isValid;

    public MetricsState(Parcel in) {
        super(in);
    }
}
