/*
 * Binder interface reporting either a string result or a string error.
 */
package app.listener;

import android.os.IInterface;

public interface StringCallback extends IInterface {
    void onError(String error);

    void onResult(String result);
}
