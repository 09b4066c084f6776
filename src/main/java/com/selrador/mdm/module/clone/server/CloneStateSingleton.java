/*
 * Supplies the single CloneState through Android's Singleton, which calls create on the first get
 * and caches the result. The port starts at 8988.
 */
package com.selrador.mdm.module.clone.server;

import android.util.Singleton;

public final class CloneStateSingleton extends Singleton<CloneState> {
    @Override
    public CloneState create() {
        final CloneState cloneState = new CloneState();
        cloneState.port = 8988;
        return cloneState;
    }
}
