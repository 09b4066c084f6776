package common;

/**
 * The mobile-data observer reads flag first so this holder is set up before the policy check.
 */
public final class WifiHelper {
    public static int flag;

    private WifiHelper() {
    }
}
