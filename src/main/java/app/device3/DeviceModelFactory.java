/*
 * Android Singleton whose create builds the shared DeviceModelManager on first get.
 */
package app.device3;

import android.util.Singleton;

public final class DeviceModelFactory extends Singleton {
    @Override
    public final Object create() {
        return new DeviceModelManager();
    }
}
