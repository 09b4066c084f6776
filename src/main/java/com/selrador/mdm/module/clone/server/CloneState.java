/*
 * Holds mutable state for the whole process, shared by the clone server pieces: the running
 * server, the clone data to send, the open connection and the listening port. It is reached
 * through a lazily created singleton.
 */
package com.selrador.mdm.module.clone.server;

import com.selrador.mdm.core.entity.CloneEntity;

public final class CloneState {
    public static final CloneStateSingleton holder = new CloneStateSingleton();

    public CloneServer server;
    public CloneEntity cloneEntity;
    public CloneSocketClient connection;
    public int port;

    public static CloneState getInstance() {
        return holder.get();
    }
}
