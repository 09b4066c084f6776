/*
 * Holds a present flag and an absent flag that may not both be true.
 */
package app.presence;

public class PresenceFlags {

    public static final NeitherPresence NEITHER;

    public final boolean present;

    public final boolean absent;

    public PresenceFlags(final boolean present, final boolean absent) {
        super();
        this.present = present;
        this.absent = absent;
        // Both flags true is rejected, which leaves three valid pairs: neither, present only, and
        // absent only.
        if (present && absent) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
    }

    static {
        // NEITHER is built from the subclass, so it is a NeitherPresence as well as a
        // PresenceFlags with both flags false.
        NEITHER = new NeitherPresence(false, false);
        final PresenceFlags presentOnly = new PresenceFlags(true, false);
        final PresenceFlags absentOnly = new PresenceFlags(false, true);
    }
}
