/*
 * Binder interface signalling that tethering has started or has stopped.
 */
package app.listener;

import android.os.IInterface;

public interface TetheringCallback extends IInterface {
    void onTetheringStarted();

    void onTetheringStopped();
}
