/*
 * Subtype of PresenceFlags from which the NEITHER constant is built.
 */
package app.presence;

public final class NeitherPresence extends PresenceFlags {

    public NeitherPresence(final boolean present, final boolean absent) {
        super(present, absent);
    }
}
