package settings;

/**
 * Names of Settings.Global keys that the platform keeps once per SIM subscription.
 */
public final class SettingsKeys {
    private SettingsKeys() {
    }

    // Per-subscription keys are the plain key followed by the subscription id, as in "mobile_data2".
    public static String subscriptionKey(int subscriptionId, String key) {
        return key + subscriptionId;
    }
}
