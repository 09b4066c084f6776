package wlan;

/**
 * Applies a pushed Wi-Fi configuration, a JSON list of WlanEntity; false when nothing applies.
 */
public interface WlanConfigurator {
    boolean setWlanConfiguration(String json);
}
