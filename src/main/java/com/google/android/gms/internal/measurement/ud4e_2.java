/*
 * Gives u2c9_2 the event copy that Ԭ makes once the built event was handed out.
 */
package com.google.android.gms.internal.measurement;

/** Builder of an event (ud54_2). */
public final class ud4e_2 extends u2c9_2 {

    public ud4e_2(ud54_2 event) {
        super(event);
    }

    @Override
    protected Object copyOf(Object message) {
        return ((ud54_2) message).copy();
    }
}
