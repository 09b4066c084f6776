package tether;

import listener.CloneListener;

/** A screen that reports a failed hotspot or clone server start to the user. */
public interface TetheringErrorView extends CloneListener {
    // reason 0: the access point did not open; 1: the clone server could not start.
    void showTetheringError(int reason);
}
