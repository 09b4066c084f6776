package task;

import android.content.Context;

import java.util.List;

/**
 * Receives the function screen's listings from AnnoManager, on the main thread. getBuilder supplies
 * the Context that method names and descriptions are resolved in.
 */
public interface TaskBuilder {
    void onResult(List result);

    Context getBuilder();
}
