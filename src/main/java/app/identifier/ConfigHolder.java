/*
 * Creates the shared SdkConfigStore with a fresh SdkConfig at class load and initialises
 * ConfigFileUtils with "HttpsDecisionUtil".
 */
package app.identifier;

import android.text.TextUtils;

public abstract class ConfigHolder {
    public static final SdkConfigStore store;

    static {
        SdkConfigStore load = new SdkConfigStore();
        load.config = new SdkConfig();
        ConfigFileUtils.init(TextUtils.isDigitsOnly("HttpsDecisionUtil") ? "SPUtil" : "HttpsDecisionUtil");
        store = load;
    }
}
