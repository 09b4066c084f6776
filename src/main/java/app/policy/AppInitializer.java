package app.policy;

import androidx.room.Room;

import com.selrador.mdm.AppMdm;
import com.selrador.mdm.core.room.MdmDatabase;

import app.floatwindow.FloatLifecycleCallbacks;
import app.logging.BaseScreen;

/**
 * Starts what hangs off the process start (MdmTask kind 7): the database every DAO is read from,
 * the stored policies and the floating-window lifecycle hooks. The network callbacks join once
 * NetworkStateCallback is in the build (see README).
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(AppMdm app) {
        // The screens and DAO helpers query on the calling thread, as the generated DAOs allow.
        BaseScreen.database = Room.databaseBuilder(app, MdmDatabase.class, "mdm.db").allowMainThreadQueries().build();
        PolicyApplier.applyPolicies();
        app.registerActivityLifecycleCallbacks(new FloatLifecycleCallbacks());
    }
}
