/*
 * Creates the MqttHolder for android.util.Singleton, whose get builds it on the first call and
 * then reuses it.
 */
package app.mqtt3;

import android.util.Singleton;

public final class MqttHolderSingleton extends Singleton {
    @Override
    public final Object create() {
        return new MqttHolder();
    }
}
