/*
 * Fixed-field event record, of which ComponentSpec holds three; the constructor stores all four
 * values as given, with no checks.
 */
package app.engine;

import android.os.Parcelable;

import app.network.ParcelCreator;

/** An event record: its type, parameters, origin and time (ParcelCreator kind 25, GpioConnectionPool). */
public final class ComponentInfo {
    public static final Parcelable.Creator<ComponentInfo> CREATOR = new ParcelCreator(25);

    public final String type;
    /**
     * Parameters arrive wrapped in a BundleWrapper rather than as a bare Bundle.
     */
    public final BundleWrapper target;
    public final String extra;
    public final long timestamp;

    public ComponentInfo(String type, BundleWrapper target, String extra, long timestamp) {
        this.type = type;
        this.target = target;
        this.extra = extra;
        this.timestamp = timestamp;
    }
}
