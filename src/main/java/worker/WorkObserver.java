package worker;

import workspec.AppContainer;

/** Told when a work run ends, and whether it asked to be run again. */
public interface WorkObserver {
    void onExecuted(AppContainer id, boolean needsReschedule);
}
