/*
 * Contract for building a ProviderHandle for a package from a context and a ProviderAccess.
 */
package app.ipc;

import android.content.Context;

import app.provider.ProviderHandle;

public interface ProviderFactory {
    ProviderHandle createProvider(Context context, String packageName, ProviderAccess access);
}
