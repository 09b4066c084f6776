/*
 * Four phases of a show/hide transition, two moving and two settled.
 */
package app.compat2;

public enum TransitionState {
    HIDING,
    HIDDEN,
    SHOWING,
    SHOWN
}
