/*
 * Contract for two integer status queries about a package, one of them taking an extra boolean.
 */
package app.ipc;

import android.content.Context;

public interface ProviderAccess {
    int queryStatus(Context context, String packageName);
    int queryStatusWithFlag(Context context, String packageName, boolean flag);
}
