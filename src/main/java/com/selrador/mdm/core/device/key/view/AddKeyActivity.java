/*
 * Lets the user add a key mapping by pressing the key to capture it. dispatchKeyEvent estimates
 * whether the soft keyboard is showing. When it is not, the key is not back and the icon field
 * lacks focus, it fills the code, name and icon fields from the pressed key instead of dispatching
 * the event. The save menu action then parses those fields, rejects a key code that already has a
 * mapping, and stores a new KeyMapEntity through MdmDataUtils. this.viewModel is treated as the
 * KeyLayoutManager that createLayoutManager returns.
 */
package com.selrador.mdm.core.device.key.view;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.databinding.ActivityAddKeyBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ViewUpdater;

import app.log.MdmDataUtils;

import kotlin.text.StringsKt;
import toast.ToastUtil;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import util.AppUtils;
import keymap.KeyLayoutManager;

import watcher.TextWatcherAdapter;

import base.BaseActivity;

import app.device4.TextViewUtils;

public final class AddKeyActivity  extends BaseActivity {

    public final ActivityBinding viewBindingDelegate;

    public final ActivityAddKeyBinding getBinding() {

        KProperty property = propertyRefs[0];

        return (ActivityAddKeyBinding)this.viewBindingDelegate.getValue(this, property);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {

        Intrinsics.checkNotNullParameter(event, "event");
        View decorView = this.getWindow().getDecorView();

        Rect visibleFrame = new Rect();
        decorView.getWindowVisibleDisplayFrame(visibleFrame);

        Log.d("KeyboardUtils", "getDecorViewInvisibleHeight: " + (decorView.getBottom() - visibleFrame.bottom));
        // Height of the window hidden below the visible frame; for example, a decor bottom of 2400
        // and a visible bottom of 2280 give 120.
        int invisibleHeight = Math.abs(decorView.getBottom() - visibleFrame.bottom);
        Resources appRes = Resources.getSystem();

        int navigationBarId = appRes.getIdentifier("navigation_bar_height", "dimen", "android");
        // A missing resource id (0) counts as no navigation bar.
        int navigationBarHeight = navigationBarId != 0 ? appRes.getDimensionPixelSize(navigationBarId) : 0;

        Resources screenRes = Resources.getSystem();
        int keyboardHeight;
        // Heights up to status bar + navigation bar are taken as the keyboard-free baseline
        if (invisibleHeight <= screenRes.getDimensionPixelSize(screenRes.getIdentifier("status_bar_height", "dimen", "android")) + navigationBarHeight) {
            AppUtils.keyboardHeight = invisibleHeight;
            keyboardHeight = 0;
        } else {
            // Example: a status bar of 60 and a navigation bar of 120 give a threshold of 180; a
            // hidden height of 120 sets the baseline to 120, and a later 900 yields a
            // keyboardHeight of 780.
            keyboardHeight = invisibleHeight - AppUtils.keyboardHeight;
        }

        // While the keyboard is up, the back key is pressed, or the icon field is being edited,
        // the event is dispatched normally so that typing and navigation still work.
        if (keyboardHeight > 0) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getKeyCode() == 4) {
            return super.dispatchKeyEvent(event);
        }
        if (this.getBinding().keyIconEdit.isFocused()) {
            return super.dispatchKeyEvent(event);
        }

        KeyLayoutManager presenter = (KeyLayoutManager) this.viewModel;
        ActivityAddKeyBinding binding = this.getBinding();
        presenter.getClass();
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Otherwise the key is captured: the numeric code goes into the code field, and the name
        // field gets keyCodeToString without its KEYCODE_ prefix, so KEYCODE_VOLUME_UP becomes
        // VOLUME_UP.
        String keyCode = String.valueOf(event.getKeyCode());
        binding.keyCodeEdit.setText(keyCode);
        String keyCodeName = KeyEvent.keyCodeToString(event.getKeyCode());
        Intrinsics.checkNotNullExpressionValue(keyCodeName, "keyCodeToString(...)");
        String keyName = StringsKt.removePrefix(keyCodeName, "KEYCODE_");
        EditText keyNameEdit = binding.keyNameEdit;
        keyNameEdit.setText(keyName);
        keyNameEdit.setSelection(TextViewUtils.getText(keyNameEdit).length());
        String keyIcon = TextViewUtils.getText(keyNameEdit);
        // The icon defaults to the first three characters of the name, so VOLUME_UP gives VOL;
        // shorter names are used whole.
        if (keyIcon.length() >= 3) {
            keyIcon = keyIcon.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(keyIcon, "substring(...)");
        }
        binding.keyIconEdit.setText(keyIcon);
        // Returning false without calling super keeps the captured key from reaching any view.
        return false;
    }

    @Override
    public final boolean onCreateOptionsMenu( Menu menu) {

        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected( MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        u78d presenter = (KeyLayoutManager) this.viewModel;
        ActivityAddKeyBinding binding = getBinding();
        presenter.getClass();
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The labeled block lets the duplicate-code case exit early, skipping both the success
        // toast and the failure toast below.
        save: {
            Object result;
            try {
                // A blank or non-numeric code throws here; the catch turns that, like any error
                // from saving, into a Failure result that shows verify_failed.
                int keyCode = Integer.parseInt(TextViewUtils.getText(binding.keyCodeEdit));
                if (MdmDataUtils.hasKeyMapForCode(keyCode)) {
                    ToastUtil.showToastRes(R.string.key_already_exist);
                    break save;
                }
                String keyIcon = TextViewUtils.getText(binding.keyIconEdit);
                String keyName = TextViewUtils.getText(binding.keyNameEdit);
                // Starts from an entity with default values, then sets only the code, name and
                // icon.
                KeyMapEntity entity = new KeyMapEntity(0, null, null, null, null, null, null, null, null, 511, null);
                entity.setKeyCode(keyCode);
                entity.setKeyName(keyName);
                entity.setKeyIcon(keyIcon);
                MdmDataUtils.saveKeyMap(entity);
                result = kotlin.Unit.INSTANCE;
            } catch (Throwable e) {
                result = kotlin.ResultKt.createFailure(e);
            }
            // A non-failure result shows the success toast; only a Failure carries the exception
            // that triggers the verify_failed toast.
            if (!(result instanceof kotlin.Result.Failure)) {
                ToastUtil.showToastRes(R.string.mdm_result_successful);
                Activity activity = (AddKeyActivity) presenter.ؠ();
                if (activity != null) {
                    activity.finish();
                }
            }
            if ((result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null) != null) {
                ToastUtil.showToastRes(R.string.verify_failed);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {

        return R.layout.activity_add_key;
    }

    @Override
    public final void initToolbar() {

        super.initToolbar();
        // Runs after super.initToolbar() and replaces the navigation icon and title colour with
        // the key-screen styles.
        this.toolbar.setNavigationIcon(R.drawable.ic_key_back);
        this.toolbar.setTitleTextColor(this.getColor(R.color.color_0e9a8e));
    }

    @Override
    public final void initView() {

        // Watches the icon field so that edits there are reported to ViewUpdater variant 3 with
        // this activity.
        getBinding().keyIconEdit.addTextChangedListener(new TextWatcherAdapter(1, new ViewUpdater(3, this)));
    }

    @Override
    public final u78d createLayoutManager() {

        return new KeyLayoutManager(7, false);
    }

    public static final KProperty[] propertyRefs = new KProperty[1];

    static {

        PropertyReference1Impl binding = new PropertyReference1Impl(AddKeyActivity.class, "binding",
                "getBinding()Lcom/selrador/mdm/databinding/ActivityAddKeyBinding;", 0);
        Reflection.property1(binding);
        propertyRefs[0] = binding;
    }
    {
        // Instance initializer: the binding delegate is created for every instance, before any
        // constructor body runs.
        this.viewBindingDelegate = BaseScreen.withActivity(this,
                new BindingFactory(6));

    }
}
