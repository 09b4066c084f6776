package com.google.android.gms.internal.measurement;

/**
 * Base of the message builders. ކ is the message being built; Ԫ hands it out, and Ԭ must be
 * called before each change so that a message already handed out is copied, not changed.
 */
public abstract class u2c9_2 {
    public Object ކ;
    private boolean built;

    protected u2c9_2(Object message) {
        this.ކ = message;
    }

    /** A copy of the message that can be changed without touching the one handed out. */
    protected abstract Object copyOf(Object message);

    public final void Ԭ() {
        if (built) {
            ކ = copyOf(ކ);
            built = false;
        }
    }

    public Object Ԫ() {
        built = true;
        return ކ;
    }
}
