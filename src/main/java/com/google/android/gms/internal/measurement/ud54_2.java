package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An analytics event: its name and parameters. It is changed only through its builder (ud4e_2)
 * and the static setters the builder's owner calls after Ԭ.
 */
public final class ud54_2 {
    private String name = "";
    private final List<ud5f_2> params = new ArrayList<>();

    ud54_2 copy() {
        ud54_2 copy = new ud54_2();
        copy.name = name;
        copy.params.addAll(params);
        return copy;
    }

    /** The event's name. */
    public String ތ() {
        return name;
    }

    /** The event's parameters, read-only. */
    public List<ud5f_2> ލ() {
        return Collections.unmodifiableList(params);
    }

    /** A builder that starts from this event. */
    public ud4e_2 ՠ() {
        return new ud4e_2(copy());
    }

    /** A builder of an empty event. */
    public static ud4e_2 ދ() {
        return new ud4e_2(new ud54_2());
    }

    /** Sets the name. */
    public static void ކ(ud54_2 event, String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        event.name = name;
    }

    /** Removes every parameter. */
    public static void ނ(ud54_2 event) {
        event.params.clear();
    }

    /** Appends the parameters in order. */
    public static void ޅ(ud54_2 event, Iterable<? extends ud5f_2> params) {
        for (ud5f_2 param : params) {
            event.params.add(param);
        }
    }
}
