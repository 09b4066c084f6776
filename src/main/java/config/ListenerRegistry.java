package config;

import java.util.ArrayList;

/**
 * The clone server's view of the open mother screens. listeners is the very list CloneSession keeps, so
 * a screen that adds itself there is reached by the server without a second registration.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    public final ArrayList listeners = CloneSession.getInstance().activities;

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }
}
