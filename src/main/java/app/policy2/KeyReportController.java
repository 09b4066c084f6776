/*
 * Switches a key-report feature by writing the persist.sys.keyreport system property. The same
 * explicitly named scan service in the other package is then started or stopped to match.
 */
package app.policy2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

import app.binder.BarcodeScanObserver;
import app.receiver.DispatchReceiver;

import base.BaseComponent;

public final class KeyReportController extends BaseComponent {
    public final DispatchReceiver reporter;
    public BarcodeScanObserver keyListener;

    /**
     * The reporter is created once here with this controller as its owner. keyListener is left
     * null.
     */
    public KeyReportController() {
        super(5);
        reporter = new DispatchReceiver(9, this);
    }

    /**
     * The property is cleared before the service is stopped. stopService on a service that is not
     * running just returns false.
     */
    public final void disableKeyReport() {
        SystemProperties.set("persist.sys.keyreport", "false");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dawn.java", "com.selrador.scan.ScanServices"));
        ((Context) context).stopService(intent);
    }

    /**
     * Because this uses startForegroundService, Android requires the started service to call
     * startForeground shortly after it starts.
     */
    public final void enableKeyReport() {
        SystemProperties.set("persist.sys.keyreport", "true");
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.dawn.java", "com.selrador.scan.ScanServices"));
        ((Context) context).startForegroundService(intent);
    }
}
