package app.keyfunc;

import android.content.Context;
import android.provider.Settings;

import java.util.ArrayList;

import app.context.AppContext;
import app.log.MdmDataUtils;
import app.logging.BaseScreen;

/** Hands the stored key mappings to the system after a key-function screen changed one. */
public final class KeyFuncPresenter {

    private KeyFuncPresenter() {
    }

    /**
     * Publishes every configured mapping, as JSON, to the KEY_PROGRAM_CHANGE system setting the key
     * driver reads; the same publication TalleRelSyncTask makes at start.
     */
    public static void refresh() {
        ArrayList allKeyMaps = MdmDataUtils.getAllKeyMaps();
        Context context = AppContext.getInstance().context;
        Settings.System.putString(context.getContentResolver(), "KEY_PROGRAM_CHANGE", BaseScreen.toJson(allKeyMaps));
    }
}
