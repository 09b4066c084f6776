package api;

import java.util.List;

/**
 * Per-release answers about apps: their dangerous permissions and their battery use, as rows of
 * package and amount.
 */
public interface SystemPermissionApi {
    List getDangerousPermissions(String packageName);

    List getBatteryUsage();
}
