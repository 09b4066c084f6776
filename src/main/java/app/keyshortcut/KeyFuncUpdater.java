/*
 * Acts as the callback the key-function screen hands to its pickers. Variant 0 renders the
 * activity's current mapping into its views. Variants 1 to 4 each copy a chosen value into the
 * activity's KeyMapEntity, set its function index, save it in a Room transaction and then call
 * KeyFuncPresenter.refresh(). The function index links both halves: 0 means a remapped key
 * (variants 1 and 3), 1 means an app to start (variant 2) and 2 means a trigger (default variant).
 * Variant 0 reads that index back to choose what to display.
 */
package app.keyshortcut;

import android.content.ComponentName;
import android.content.Context;
import android.widget.TextView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.device.key.view.KeyFuncActivity;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.databinding.ActivityKeyFuncBinding;

import java.util.HashMap;
import java.util.Locale;

import kotlin.reflect.KProperty;
import app.network.KeyMapDao;
import app.network.EntityInsertAdapter;
import app.logging.BaseScreen;
import androidx.room.RoomDatabase;
import app.device4.DeviceInfoHelper;
import app.device4.SystemInfo;
import app.keyfunc.KeyFuncPresenter;
import util.AppUtils;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import app.util.functional.ResultKt;
import kotlin.Pair;
import app.util.functional.UnitValue;
import app.ipc.ExceptionLogger;

public final class KeyFuncUpdater implements Function1 {
    /**
     * Selects the branch in invoke; KeyFuncClickListener passes 1 to 4 to match its pickers.
     */
    public final int variant;
    public final KeyFuncActivity activity;

    public KeyFuncUpdater(KeyFuncActivity activity, int variant) {
        super();
        this.variant = variant;
        this.activity = activity;
    }

    // Variant 0 shows the current key function; the other variants store a newly chosen one
    @Override
    public final Object invoke(Object obj) {
        // enabled and visible feed the visibility calculation at the end of variant 0, and the
        // null label is the fallback text shown when no name can be found.
        int enabled = 1;
        String label = null;
        int visible = 0;
        UnitValue unit = UnitValue.VALUE;
        KeyFuncActivity activity = this.activity;
        switch (this.variant) {
            case 0: {
                KeyMapEntity entity = (KeyMapEntity) obj;
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                TextView funcView = activity.getViewBinding().keyFunc;
                if (entity != null) {
                    Integer menuIndex = entity.getKeyFuncIndex();
                    if (menuIndex != null) {
                        int index = menuIndex.intValue();
                        // The stored index is used directly as a position in R.array.keyFuncMenu,
                        // so it must stay inside that array's bounds.
                        funcView.setText(funcView.getContext().getResources().getStringArray(R.array.keyFuncMenu)[index]);
                    }
                }
                if (entity == null || entity.getKeyFuncIndex() == null) {
                    funcView.setText("");
                }
                TextView valueView = activity.getViewBinding().keyTarget;
                Integer keyFuncIndex;
                if (entity != null) {
                    keyFuncIndex = entity.getKeyFuncIndex();
                } else {
                    keyFuncIndex = null;
                }
                // A null index shows the no-config text. Index 0 shows the new key name, falling
                // back to the key code as decimal text, so a code of 131 with no name shows "131";
                // if both are absent the null label is shown.
                if (keyFuncIndex == null) {
                    valueView.setText(R.string.key_no_config);
                } else if (keyFuncIndex.intValue() == 0) {
                    String keyNewName = entity.getKeyNewName();
                    if (keyNewName == null) {
                        Integer keyNewCode = entity.getKeyNewCode();
                        keyNewName = keyNewCode != null ? keyNewCode.toString() : label;
                    }
                    valueView.setText(keyNewName);
                } else if (keyFuncIndex.intValue() == 1) {
                    String startAppContent = entity.getStartAppContent();
                    // Missing content becomes "/", which has nothing after the slash, so no
                    // component is parsed and the label stays null.
                    ComponentName name = ComponentName.unflattenFromString(startAppContent == null ? "/"
                            : startAppContent);
                    if (name != null) {
                        Context context = valueView.getContext();
                        String packageName = name.getPackageName();
                        // Only the package is used for the label; the class part of the component
                        // is ignored.
                        label = DeviceInfoHelper.getAppLabel(context, packageName);
                    }
                    valueView.setText(label);
                } else if (keyFuncIndex.intValue() == 2) {
                    Object result;
                    // The translated trigger name is shown first; any throwable is handed to
                    // ExceptionLogger.log, whose result the next check inspects.
                    try {
                        valueView.setText(AppUtils.translate(entity.getStartTriggerName()));
                        result = unit;
                    } catch (Throwable e) {
                        result = ExceptionLogger.log(e);
                    }
                    // Fall back to the stored name when it cannot be converted
                    if (ResultKt.exceptionOrNull(result) != null) {
                        valueView.setText(entity.getStartTriggerName());
                    }
                }
                ActivityKeyFuncBinding binding = activity.getViewBinding();
                Pair[] pairs = new Pair[2];
                // Models FG40 and SC40 (compared upper-cased) get limit 2 and every other model
                // gets 0.
                Integer level = 2;
                pairs[0] = new Pair("FG40", level);
                pairs[1] = new Pair("SC40", level);
                HashMap map = MapsKt.hashMapOf(pairs);
                String model = SystemInfo.getDeveloperName();
                Locale locale = Locale.CHINA;
                String upperModel = model.toUpperCase(locale);
                Integer mapped = (Integer) map.get(upperModel);
                int limit;
                if (mapped != null) {
                    limit = mapped;
                } else {
                    limit = 0;
                }
                // Hide the options that the device model does not support
                binding.inputKeyNewCode.setVisibility((limit > 1 ? 0 : enabled) != 0 ? 0 : 8);
                // For limit 2 the key code input above resolves to 8 (GONE), while this option and
                // the next two resolve to 0 (VISIBLE). For limit 0 all four options are VISIBLE,
                // since neither value reaches the thresholds 4 or 8.
                binding.selectCommonKey.setVisibility(limit <= 2 ? 0 : 8);
                binding.selectStartApp.setVisibility(limit <= 4 ? 0 : 8);
                binding.selectStartFunc.setVisibility(limit > 8 ? 8 : visible);
                return unit;
            }
            case 1: {
                KeyMapEntity entity = (KeyMapEntity) obj;
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                // Takes the key code and name from the entity built by KeyRemapDialog and marks
                // the mapping as a remapped key.
                KeyMapEntity current = activity.getKeyMapEntity();
                current.setKeyNewCode(entity.getKeyNewCode());
                current.setKeyNewName(entity.getKeyNewName());
                current.setKeyFuncIndex(0);
                KeyMapDao dao = BaseScreen.database.getKeyMapDao();
                RoomDatabase db = (MdmDatabase_Impl) dao.database;
                // The insert runs inside a transaction. endTransaction sits in finally so the
                // transaction closes even if the insert throws, and the write only commits because
                // setTransactionSuccessful comes before it.
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((EntityInsertAdapter) dao.insertAdapter).insert(current);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                // Refreshes only after the transaction has ended, so the presenter sees the saved
                // row.
                KeyFuncPresenter.refresh();
                return unit;
            }
            case 2: {
                KeyMapEntity entity = (KeyMapEntity) obj;
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                KeyMapEntity current = activity.getKeyMapEntity();
                // Only the app content and the index change; any earlier key code or trigger
                // fields stay on the entity.
                current.setStartAppContent(entity.getStartAppContent());
                current.setKeyFuncIndex(1);
                KeyMapDao dao = BaseScreen.database.getKeyMapDao();
                RoomDatabase db = (MdmDatabase_Impl) dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((EntityInsertAdapter) dao.insertAdapter).insert(current);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                KeyFuncPresenter.refresh();
                return unit;
            }
            case 3: {
                // This variant receives a bare Integer from KeycodeInputDialog. It clears the name
                // so that variant 0 displays the numeric code.
                Integer keyCode = (Integer) obj;
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                KeyMapEntity entity = activity.getKeyMapEntity();
                entity.setKeyNewCode(keyCode);
                entity.setKeyNewName(null);
                entity.setKeyFuncIndex(0);
                KeyMapDao dao = BaseScreen.database.getKeyMapDao();
                RoomDatabase db = (MdmDatabase_Impl) dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((EntityInsertAdapter) dao.insertAdapter).insert(entity);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                KeyFuncPresenter.refresh();
                return unit;
            }
            default: {
                KeyMapEntity entity = (KeyMapEntity) obj;
                KProperty[] properties = KeyFuncActivity.viewBindingProperties;
                KeyMapEntity current = activity.getKeyMapEntity();
                // Both trigger content and display name are stored; variant 0 later shows the
                // name, translated when possible.
                current.setStartTriggerContent(entity.getStartTriggerContent());
                current.setStartTriggerName(entity.getStartTriggerName());
                current.setKeyFuncIndex(2);
                KeyMapDao dao = BaseScreen.database.getKeyMapDao();
                RoomDatabase db = (MdmDatabase_Impl) dao.database;
                db.assertNotSuspendingTransaction();
                db.beginTransaction();
                try {
                    ((EntityInsertAdapter) dao.insertAdapter).insert(current);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                KeyFuncPresenter.refresh();
                return unit;
            }
        }
    }
}
