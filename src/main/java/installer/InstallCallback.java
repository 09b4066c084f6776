package installer;

/**
 * Hears how one APK install ended: the code (1 success, negative failure), the package name, never
 * null, and the installer's status text.
 */
public interface InstallCallback {
    void onResult(int returnCode, String packageName, String detail);
}
