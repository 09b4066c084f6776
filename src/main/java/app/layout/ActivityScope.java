/*
 * Enumerates four scopes, from the current activity only to all the time.
 */
package app.layout;

public enum ActivityScope {
    CURRENT_ACTIVITY,
    FOREGROUND,
    BACKGROUND,
    ALL_TIME;
}
