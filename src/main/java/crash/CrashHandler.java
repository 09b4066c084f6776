package crash;

import report.CrashInfo;

/** Takes a crash once it has been captured (BackgroundTask kind 8 hands it over off the crashing thread). */
public interface CrashHandler {
    void handleCrash(CrashInfo info);
}
