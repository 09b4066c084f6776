package app.policy;

import androidx.room.Room;

import com.selrador.mdm.AppMdm;
import com.selrador.mdm.core.room.MdmDatabase;

import app.logging.BaseScreen;

/**
 * Starts what hangs off the process start (MdmTask kind 7): the database every DAO is read from.
 * The network callbacks, the stored policies and the floating-window hooks join once their
 * classes are in the build (see README).
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void init(AppMdm app) {
        // The screens and DAO helpers query on the calling thread, as the generated DAOs allow.
        BaseScreen.database = Room.databaseBuilder(app, MdmDatabase.class, "mdm.db").allowMainThreadQueries().build();
    }
}
