package com.selrador.mdm.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemProperties;
import android.provider.Settings;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import com.selrador.mdm.R;
import com.selrador.mdm.core.StandInBackend;
import com.selrador.mdm.core.device.key.view.AddKeyActivity;
import com.selrador.mdm.core.device.key.view.AddTriggerActivity;
import com.selrador.mdm.core.device.key.view.KeyFuncActivity;
import com.selrador.mdm.core.device.key.view.TalleRelActivity;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.databinding.ActivityAddTriggerBinding;
import com.selrador.mdm.databinding.FragmentInputKeycodeLayoutBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.keyshortcut.KeyShortcutFragment;
import app.keyshortcut.KeycodeInputDialog;
import app.keyshortcut.TriggerFragment;
import app.logging.BaseScreen;
import com.selrador.mdm.host.Device;

/** The key programmer: the list and its defaults, capturing a key, giving it a function, custom triggers. */
@RunWith(RobolectricTestRunner.class)
public class KeyRemapTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void project() {
        // The ROM names the project whose default key maps are in assets/key/.
        SystemProperties.set("ro.custom.func", "NRE20240812Q11");
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM KeyMapEntity");
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM TriggerEntity");
    }

    @After
    public void noProject() {
        SystemProperties.set("ro.custom.func", "");
    }

    private static int rows(String sql) {
        try (Cursor cursor = BaseScreen.database.query(sql, null)) {
            return cursor.getCount();
        }
    }

    private String published() {
        String value = Settings.System.getString(resolver, "KEY_PROGRAM_CHANGE");
        return value == null ? "" : value;
    }

    /** The list loads the project's default maps and publishes them; clearing all drops added keys and restores the defaults. */
    @Test
    public void listSeedsDefaultsPublishesAndClears() throws Exception {
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO KeyMapEntity (keyCode, keyName, keyFuncIndex, keyNewCode) VALUES (132, 'F2', 0, 24)");
        TalleRelActivity list = (TalleRelActivity) Device.start("activity", TalleRelActivity.class.getName());
        StandInBackend.waitFor(() -> list.mAdapter.getData().size() == 2 && published().contains("KEY_SCAN"));
        assertEquals(2, list.mAdapter.getData().size());
        assertTrue(published(), published().contains("\"keyCode\":131") && published().contains("\"keyCode\":132"));

        shadowOf(list).clickMenuItem(R.id.actionRestore);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(TalleRelActivity.class.getName());
        confirm.requireView().findViewById(R.id.okButton).performClick();
        StandInBackend.waitFor(() -> list.mAdapter.getData().size() == 1 && !published().contains("\"keyCode\":132"));
        assertEquals(131, ((KeyMapEntity) list.mAdapter.getData().get(0)).getKeyCode());
        assertFalse(published().contains("\"keyCode\":132"));
    }

    /** A key pressed on the capture screen fills its code, name and icon, and save stores it; an empty code is refused. */
    @Test
    public void capturesAndSavesAPressedKey() throws Exception {
        AddKeyActivity capture = (AddKeyActivity) Device.start("activity", AddKeyActivity.class.getName());
        shadowOf(capture).clickMenuItem(R.id.save);
        assertEquals(capture.getString(R.string.verify_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows("SELECT * FROM KeyMapEntity"));

        capture.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F2));
        assertEquals("132", capture.getBinding().keyCodeEdit.getText().toString());
        // The name is the framework's name of the key code (on this host the native table may give the number).
        String name = KeyEvent.keyCodeToString(KeyEvent.KEYCODE_F2).replaceFirst("^KEYCODE_", "");
        assertEquals(name, capture.getBinding().keyNameEdit.getText().toString());
        shadowOf(capture).clickMenuItem(R.id.save);
        try (Cursor saved = BaseScreen.database.query("SELECT keyName, keyIcon FROM KeyMapEntity WHERE keyCode = 132", null)) {
            assertTrue(saved.moveToFirst());
            assertEquals(name, saved.getString(0));
            assertEquals(name.substring(0, Math.min(3, name.length())), saved.getString(1));
        }
        assertTrue(capture.isFinishing());
    }

    /** A key is remapped to a typed key code (the key itself is refused), then set to launch an app, then to a trigger; each is published. */
    @Test
    public void givesAKeyARemapAnAppAndATrigger() throws Exception {
        KeyMapEntity f1 = new KeyMapEntity(131, "F1", "F1", null, null, null, null, null, null);
        BaseScreen.database.getOpenHelper().getWritableDatabase().execSQL("INSERT INTO KeyMapEntity (keyCode, keyName) VALUES (131, 'F1')");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeyFuncActivity.class).putExtra("keyMapKey", f1);
        KeyFuncActivity screen = Robolectric.buildActivity(KeyFuncActivity.class, intent).setup().get();

        screen.getViewBinding().inputKeyNewCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KeycodeInputDialog input = (KeycodeInputDialog) screen.getSupportFragmentManager().findFragmentByTag("inputKeyNewCode");
        FragmentInputKeycodeLayoutBinding code = (FragmentInputKeycodeLayoutBinding) input.viewBindingDelegate.getValue(input, KeycodeInputDialog.properties[0]);
        code.keyCodeInput.setText("131");
        code.okButton.performClick();
        assertEquals(screen.getString(R.string.verify_failed), ShadowToast.getTextOfLatestToast());
        code.keyCodeInput.setText("24");
        code.okButton.performClick();
        assertEquals(1, rows("SELECT * FROM KeyMapEntity WHERE keyCode = 131 AND keyFuncIndex = 0 AND keyNewCode = 24"));
        assertTrue(published(), published().contains("\"keyNewCode\":24"));

        // Launching an app: the picker lists the launcher apps other than this one.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(maps);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(maps, launcher);
        screen.getViewBinding().selectStartApp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        KeyShortcutFragment apps = (KeyShortcutFragment) screen.getSupportFragmentManager().findFragmentByTag("selectStartApp");
        StandInBackend.waitFor(() -> apps.adapter != null && apps.adapter.getData().size() == 1);
        apps.onItemClick(apps.adapter, null, 0);
        assertEquals(1, rows("SELECT * FROM KeyMapEntity WHERE keyCode = 131 AND keyFuncIndex = 1 AND startAppContent = 'com.example.maps/.Main'"));

        screen.getViewBinding().selectStartFunc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TriggerFragment triggers = (TriggerFragment) screen.getSupportFragmentManager().findFragmentByTag("selectStartFunc");
        StandInBackend.waitFor(() -> triggers.adapter.getData().size() > 0);
        triggers.onItemClick(triggers.adapter, null, 0);
        assertEquals(1, rows("SELECT * FROM KeyMapEntity WHERE keyCode = 131 AND keyFuncIndex = 2 AND startTriggerContent = 'com.selrador.action.KEY_SCAN'"));
        assertTrue(published(), published().contains("KEY_SCAN"));
    }

    /** A custom trigger is saved; a built-in trigger's name or an empty field is refused. */
    @Test
    public void addsCustomTriggersAndRefusesBuiltInNames() throws Exception {
        AddTriggerActivity screen = (AddTriggerActivity) Device.start("activity", AddTriggerActivity.class.getName());
        ActivityAddTriggerBinding binding = (ActivityAddTriggerBinding) screen.viewBindingDelegate.getValue(screen, AddTriggerActivity.propertyRefs[0]);
        binding.triggerNameEdit.setText(screen.getString(R.string.trigger_scan));
        binding.triggerKeyEdit.setText("com.example.SCAN");
        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals(screen.getString(R.string.mdm_result_failed), ShadowToast.getTextOfLatestToast());

        binding.triggerNameEdit.setText("Door");
        binding.triggerKeyEdit.setText("");
        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals(0, rows("SELECT * FROM TriggerEntity"));

        binding.triggerKeyEdit.setText("com.example.DOOR");
        shadowOf(screen).clickMenuItem(R.id.save);
        assertEquals(1, rows("SELECT * FROM TriggerEntity WHERE triggerName = 'Door' AND triggerContent = 'com.example.DOOR'"));
        assertEquals("", binding.triggerNameEdit.getText().toString());
        StandInBackend.waitFor(() -> screen.adapter.getData().size() == 1);
        assertEquals(1, screen.adapter.getData().size());
    }
}
