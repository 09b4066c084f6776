/*
 * Four presence states: present, absent, and an optional form of each.
 */
package app.presence;

public enum Presence {
    PRESENT,

    ABSENT,

    PRESENT_OPTIONAL,

    ABSENT_OPTIONAL;
}
