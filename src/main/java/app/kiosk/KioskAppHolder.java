/*
 * Singleton holder whose create makes the shared KioskAppManager.
 */
package app.kiosk;

import android.util.Singleton;

public final class KioskAppHolder extends Singleton {
    @Override
    public final Object create() {
        return new KioskAppManager();
    }
}
