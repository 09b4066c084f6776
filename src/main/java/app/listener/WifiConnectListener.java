/*
 * Binder interface reporting Wi-Fi connection success, or failure with an integer reason.
 */
package app.listener;

import android.os.IInterface;

public interface WifiConnectListener extends IInterface {
    void onFailure(int reason);

    void onSuccess();
}
