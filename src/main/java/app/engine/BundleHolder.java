package app.engine;

import android.os.Bundle;

/** A bundle sent as field 1 (ParcelCreator kind 23). */
public final class BundleHolder {
    public final Bundle data;

    public BundleHolder(Bundle data) {
        this.data = data;
    }
}
