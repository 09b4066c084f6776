/*
 * Receives a file result; progress, error and completion hooks default to no-ops.
 */
package app.listener;

import java.io.File;

public interface FileCallback {
    void onFile(File result);

    default void onProgress(int progress) {
    }

    default void onError(Exception e) {
    }

    default void onDone() {
    }
}
