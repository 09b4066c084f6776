package app.config2;

import config.CloneSession;

/**
 * The mother's server address as the child read it from the QR code (kept in CloneSession). Each
 * getInstance() reads it afresh; host is null and port 0 until a code was scanned.
 */
public final class HotspotConfig {
    public final String host;
    public final int port;

    private HotspotConfig(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static HotspotConfig getInstance() {
        CloneSession config = CloneSession.getInstance();
        int port = 0;
        if (config.serverPort != null) {
            try {
                port = Integer.parseInt(config.serverPort.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return new HotspotConfig(config.serverIp, port);
    }
}
