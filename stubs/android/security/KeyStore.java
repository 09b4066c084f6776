// Stand-in for the hidden android.security.KeyStore, which the Android 15 SDK no longer ships.
package android.security;

/**
 * Keeps the VPN profiles and the lockdown entry in LegacyVpnProfileStore, where Android 12 to 14
 * keep them too. The uid and flag arguments of the older keystore are accepted and ignored: these
 * entries belong to the system user.
 */
public class KeyStore {
    private static final KeyStore INSTANCE = new KeyStore();

    public static KeyStore getInstance() {
        return INSTANCE;
    }

    public byte[] get(String key) {
        return LegacyVpnProfileStore.get(key);
    }

    public boolean delete(String key) {
        return LegacyVpnProfileStore.remove(key);
    }

    public boolean delete(String key, int uid) {
        return delete(key);
    }

    public String[] list(String prefix) {
        return LegacyVpnProfileStore.list(prefix);
    }

    public boolean put(String key, byte[] value, int uid, int flags) {
        return LegacyVpnProfileStore.put(key, value);
    }
}
