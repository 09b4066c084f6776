/*
 * Bound service whose onBind creates a new MdmServiceStub2, the same binder type the provider
 * registers as "mdmSpdService".
 */
package com.selrador.mdm.core.impl.mdm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.binder.MdmServiceStub2;

public class MdmCoreService extends Service {
    @Override
    public final IBinder onBind(Intent intent) {
        return new MdmServiceStub2();
    }
}
