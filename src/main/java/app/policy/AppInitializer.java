package app.policy;

import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import androidx.room.Room;

import com.blankj.utilcode.util.LogUtils;
import com.selrador.mdm.AppMdm;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.room.MdmDatabase;

import app.floatwindow.FloatLifecycleCallbacks;
import app.identifier.NetworkStateCallback;
import app.kiosk.MdmManagerHolder;
import app.binder2.ProjectHooks;
import app.logging.BaseScreen;
import app.log.MdmDataUtils;
import app.monitor.ActivityControllerStub;

/**
 * Starts what hangs off the process start (MdmTask kind 7): the database every DAO is read from,
 * the device-policy back-end behind MdmManager, the network callbacks (kind 0 syncs the network
 * state, kind 1 checks enrollment), the stored policies, the floating-window lifecycle hooks and
 * the device's per-project hook.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(AppMdm app) {
        // The screens and DAO helpers query on the calling thread, as the generated DAOs allow.
        BaseScreen.database = Room.databaseBuilder(app, MdmDatabase.class, "mdm.db").allowMainThreadQueries().build();
        // The policy back-end for this API level, as MdmManagerHolder picks it, made with this
        // start's context: a host that starts several Applications in one class loader (Robolectric)
        // would otherwise keep the first one's.
        new MdmManagerHolder().get();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        connectivity.registerDefaultNetworkCallback(new NetworkStateCallback(0));
        connectivity.registerDefaultNetworkCallback(new NetworkStateCallback(1));
        PolicyApplier.applyPolicies();
        app.registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks());
        // This device's per-project hook, if its project has one.
        ProjectHooks.start();
        // The log is kept in a file too: a pushed sendLog uploads LogUtils.getCurrentLogFilePath().
        LogUtils.getConfig().setLog2FileSwitch(true);
        // The minute tick queues its next run itself; the start queues the first.
        MdmConfigFunction.INSTANCE.deviceUpload();
        // As a system app, the activity manager's controller: crashes, ANRs and the app-start gate.
        try {
            ActivityManager.getService().setActivityController(new ActivityControllerStub(), false);
        } catch (RemoteException | SecurityException e) {
            MdmDataUtils.logError(e);
        }
    }
}
