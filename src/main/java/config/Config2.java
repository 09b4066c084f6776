package config;

import java.util.ArrayList;

/**
 * Process-wide state of a device clone: the mother screens that are open, and on the child side the
 * mother's server address read from its QR code.
 */
public final class Config2 {
    private static volatile Config2 instance;

    // Open mother screens; each adds itself on create and leaves on destroy.
    public final ArrayList activities = new ArrayList();
    public String serverIp;
    public String serverPort;

    private Config2() {
    }

    public static Config2 getInstance() {
        Config2 config = instance;
        if (config == null) {
            synchronized (Config2.class) {
                config = instance;
                if (config == null) {
                    config = new Config2();
                    instance = config;
                }
            }
        }
        return config;
    }
}
