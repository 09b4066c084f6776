/*
 * Listens for the dialer's secret-code broadcast for one configurable code while the service runs.
 * onCreate subscribes to refresh events and registers the receiver. A refresh event with the
 * secret-code action registers the receiver again, so a newly stored code takes effect. onDestroy
 * undoes both registrations.
 */
package com.selrador.mdm.core.secret;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.ActionObjectEntity;

import manager.AppInstallManager;

import app.receiver.EventReceiver;

import app.storage2.MdmUtils;

import listener.EventRefreshListener;

import kotlin.jvm.internal.Intrinsics;

public final class SecretCodeService extends Service implements EventRefreshListener {
    public final EventReceiver receiver = new EventReceiver(3);

    @Override
    public final IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppInstallManager.getInstance().addEventRefreshListener(this);
        registerSecretCodeReceiver();
    }

    @Override
    public final void onDestroy() {
        unregisterReceiver(this.receiver);
        AppInstallManager.getInstance().removeEventRefreshListener(this);
        super.onDestroy();
    }

    @Override
    public final void onEventRefresh(ActionObjectEntity actionObjectEntity) {
        String action = actionObjectEntity.getAction();
        if (!TextUtils.equals("EVENT_REFRESH_SECRET_CODE_ACTION", action)) {
            return;
        }
        // The filter's authority is fixed when it is registered, so the receiver is dropped and
        // registered again with the code now stored; unregistering first leaves no filter for the
        // old code.
        unregisterReceiver(this.receiver);
        registerSecretCodeReceiver();
    }

    public final void registerSecretCodeReceiver() {
        // The stored code, with a fixed default, must be a String for the cast below.
        Object preference = MdmUtils.getPreference("mdmConfigSecretCode", "6368378");
        IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SECRET_CODE");
        intentFilter.addDataScheme("android_secret_code");
        intentFilter.addDataAuthority((String) preference, null);
        registerReceiver(this.receiver, intentFilter);
    }
}
