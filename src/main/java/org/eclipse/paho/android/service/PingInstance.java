/*
 * Keeps one process-wide AlarmPingSender in a lazily created Singleton so that code without its
 * own reference can reach it. getPingSender returns null until setPingSender has been called.
 */
package org.eclipse.paho.android.service;

import android.util.Singleton;

public class PingInstance {
    private static final Singleton<PingInstance> INSTANCE = new Singleton<PingInstance>() {
        @Override
        public PingInstance create() {
            return new PingInstance();
        }
    };
    private AlarmPingSender pingSender;

    public static PingInstance getInstance() {
        return INSTANCE.get();
    }

    public AlarmPingSender getPingSender() {
        return pingSender;
    }

    public void setPingSender(AlarmPingSender pingSender) {
        this.pingSender = pingSender;
    }
}
