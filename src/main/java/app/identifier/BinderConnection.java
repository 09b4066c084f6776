/*
 * Stores the IBinder handed over when a bound service connects into IdentifierState.binder;
 * disconnection changes nothing.
 */
package app.identifier;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class BinderConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        IdentifierState.binder = service;
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }
}
