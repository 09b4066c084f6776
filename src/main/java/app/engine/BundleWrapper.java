/*
 * Wraps one Bundle of event parameters, which ComponentInfo keeps in its target field; the
 * constructor stores the bundle as given.
 */
package app.engine;

import android.os.Bundle;
import android.os.Parcelable;

import app.network.ParcelCreator;

/** The parameters of a ComponentInfo (ParcelCreator kind 24). */
public final class BundleWrapper {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new ParcelCreator(24);

    public final Bundle extra;

    public BundleWrapper(Bundle extra) {
        this.extra = extra;
    }
}
