/*
 * Lazily creates an SdkConfig and fills it from a stored flag and the app's target SDK. It also
 * creates the shared IdentifierState.stateHolder once, under a lock for the context. It reports
 * support only when both the platform and the target SDK are at least 28.
 */
package app.identifier;

import android.content.Context;
import android.os.Build;

import app.config.Config;
import app.config.ConfigImpl;
import app.provider.ConfigProvider;
import app.state.StateHolder;

public final class SdkConfigStore implements ConfigProvider {
    public volatile Object config;

    @Override // app.provider.ConfigProvider
    public Config getConfig() {
        // Returns null until initialize or isSdkSupported has created the config.
        return (ConfigImpl) this.config;
    }

    public void initialize(Context context) {
        if (this.config == null) {
            this.config = new SdkConfig();
        }
        ((SdkConfig) this.config).enabled = DispatchRunnable.getBoolean(context, "a3", true);
        SdkConfig sdkConfig = (SdkConfig) this.config;
        // The target SDK is read only while it is not yet positive, so the first call with a
        // non-null context fixes it.
        if (context != null && sdkConfig.targetSdk <= 0) {
            sdkConfig.targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
        }
        synchronized (SyncLock.forContext(context)) {
            try {
                if (IdentifierState.stateHolder == null) {
                    StateHolder holder = new StateHolder(16, false);
                    ValueHolder valueHolder = new ValueHolder();
                    valueHolder.value = "";
                    holder.payload = valueHolder;
                    // The holder is checked again so that an existing shared holder is never
                    // replaced.
                    if (IdentifierState.stateHolder == null) {
                        IdentifierState.stateHolder = holder;
                    }
                }
            } catch (Throwable th) {
                return;
            }
        }
    }

    public boolean isSdkSupported() {
        if (this.config == null) {
            this.config = new SdkConfig();
        }
        SdkConfig sdkConfig = (SdkConfig) this.config;
        boolean platformHigh = Build.VERSION.SDK_INT >= 28;
        boolean targetHigh;
        if (sdkConfig.enabled) {
            int targetSdk = sdkConfig.targetSdk;
            // An unknown target SDK counts as 28
            targetHigh = (targetSdk <= 0 ? 28 : targetSdk) >= 28;
        } else {
            // When the flag is off, only the platform version decides. With the flag on, target 26
            // on platform 30 gives false.
            targetHigh = true;
        }
        return platformHigh && targetHigh;
    }
}
