package profile;

/**
 * Shared helpers of the device profile code.
 */
public final class DeviceProfile {
    private DeviceProfile() {
    }

    /** A builder that starts with the given text, for building paths under it. */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
