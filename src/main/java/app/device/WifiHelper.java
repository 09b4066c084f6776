package app.device;

/**
 * The Wi-Fi observer reads state before it turns Wi-Fi off; nothing else sets it yet.
 */
public final class WifiHelper {
    public static int state;

    private WifiHelper() {
    }
}
