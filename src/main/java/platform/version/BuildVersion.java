/*
 * Exposes the Android API level as a nullable Integer, resolved once at class load through
 * reflection so this code also loads on JVMs without android.os.Build.
 */
package platform.version;

public abstract class BuildVersion {
    public static final Integer sdkInt;

    // Reads SDK_INT reflectively; null when unavailable or not positive.
    static {
        Object value;
        try {
            value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
        } catch (Throwable e) {
            value = null;
        }

        Integer version;
        if (value instanceof Integer) {
            version = (Integer)value;
        } else {
            version = null;
        }

        if (version == null) {
            version = null;
        } else {
            // A reported value of 0 becomes null, the same as unavailable.
            if (version <= 0) {
                version = null;
            }
        }

        sdkInt = version;
    }
}
