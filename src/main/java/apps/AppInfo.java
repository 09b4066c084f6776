package apps;

/**
 * One installed package as the install policy sees it: its name, whether it belongs to the
 * system image, and the fingerprint of its first signing certificate (the form the policy's
 * signature list holds).
 */
public final class AppInfo {
    public final String packageName;
    public final boolean system;
    public final String signature;

    public AppInfo(String packageName, boolean system, String signature) {
        this.packageName = packageName;
        this.system = system;
        this.signature = signature;
    }
}
