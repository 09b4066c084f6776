package config;

import java.util.ArrayList;

/**
 * Process-wide state of a device clone: the mother screens that are open, and on the child side the
 * mother's server address read from its QR code.
 */
public final class CloneSession {
    private static volatile CloneSession instance;

    // Open mother screens; each adds itself on create and leaves on destroy.
    public final ArrayList activities = new ArrayList();
    public String serverIp;
    public String serverPort;

    private CloneSession() {
    }

    public static CloneSession getInstance() {
        CloneSession config = instance;
        if (config == null) {
            synchronized (CloneSession.class) {
                config = instance;
                if (config == null) {
                    config = new CloneSession();
                    instance = config;
                }
            }
        }
        return config;
    }
}
