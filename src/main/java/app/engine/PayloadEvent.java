/*
 * One event of an EventBatch: an id and a time, its raw bytes, descriptive strings and an extras
 * Bundle, all stored by the constructor as given.
 */
package app.engine;

import android.os.Bundle;
import android.os.Parcelable;

import app.network.ParcelCreator;

/** One event with its payload (ParcelCreator kind 27); EventBatch holds a list of them. */
public final class PayloadEvent {
    public static final Parcelable.Creator<PayloadEvent> CREATOR = new ParcelCreator(27);

    public final long id;
    /**
     * The array is kept by reference, so later changes to the caller's bytes show through here.
     */
    public final byte[] payload;
    public final String name;
    public final Bundle extras;
    public final int type;
    public final long time;
    public final String origin;

    public PayloadEvent(long id, byte[] payload, String name, Bundle extras, int type, long time, String origin) {
        this.id = id;
        this.payload = payload;
        this.name = name;
        this.extras = extras;
        this.type = type;
        this.time = time;
        this.origin = origin;
    }
}
