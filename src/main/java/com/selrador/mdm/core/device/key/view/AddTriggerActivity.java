/*
 * Manages custom triggers. The screen shows a ConfigItemAdapter in its recycler view and offers a
 * clear action behind a confirmation dialog. onCreate observes the TriggerLayoutManager's
 * uuidLiveData and forwards changes to ViewUpdater variant 4. The save menu item validates the two
 * text fields, refuses the built-in trigger names, and inserts a TriggerEntity through the Room
 * TriggerDao inside a transaction. this.viewModel is used as the TriggerLayoutManager that
 * createLayoutManager returns.
 */
package com.selrador.mdm.core.device.key.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.TriggerEntity;
import com.selrador.mdm.databinding.ActivityAddTriggerBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ViewUpdater;

import app.network.TriggerDao;
import app.network.EntityInsertAdapter;

import callback.DialogCallback;

import toast.ToastUtil;
import kotlin.reflect.KProperty;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import util.AppUtils;
import androidx.room.RoomDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import base.BaseActivity;

import app.device4.TextViewUtils;

import kotlin.collections.ArraysKt;

import keymap.TriggerLayoutManager;

import dialog.OkCancelDialog;

import app.context.AppContext;

public final class AddTriggerActivity  extends BaseActivity {
    public final ActivityBinding viewBindingDelegate;
    /**
     * Created in the instance initializer and attached to the recycler view in initView.
     */
    public final ConfigItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LiveData liveData = ((TriggerLayoutManager) this.viewModel).uuidLiveData;
        ViewUpdater updater = new ViewUpdater(4, this);
        // Observation is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        liveData.observe(this, new u865_2(updater, 3));
    }

    @Override
    public final boolean onCreateOptionsMenu( Menu menu) {

        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.menu_key_trigger, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // Clear only opens a confirmation dialog; the action itself is left to DialogCallback
        // variant 0, which receives this activity. The dialog is tagged with this class's name in
        // the fragment manager.
        if (itemId == R.id.clear) {
            Object companion = OkCancelDialog.Companion;
            String message = this.getString(R.string.confirm_clear_keymap);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            DialogCallback callback = new DialogCallback(0, this);

            new OkCancelDialog(message, callback).show(this.getSupportFragmentManager(), AddTriggerActivity.class.getName());
        } else if (itemId == R.id.save) {
            u78d presenter = (TriggerLayoutManager) this.viewModel;
            KProperty property = propertyRefs[0];
            ActivityAddTriggerBinding binding = (ActivityAddTriggerBinding) this.viewBindingDelegate.getValue(this, property);
            presenter.getClass();
            Intrinsics.checkNotNullParameter(binding, "binding");
            TextView nameView = binding.triggerNameEdit;
            String name = TextViewUtils.getText(nameView);
            TextView keyView = binding.triggerKeyEdit;
            String key = TextViewUtils.getText(keyView);
            // Both fields must be non-empty; a missing name or key shows the failed toast and
            // inserts nothing.
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(key)) {
                // Built-in trigger names cannot be added again
                String[] builtInTriggers = new String[4];
                // The names come from the application context's resources, so the name is compared
                // with the strings of the current locale and must match exactly.
                Context context = AppContext.getInstance().context;
                builtInTriggers[0] = context.getString(R.string.trigger_scan);
                builtInTriggers[1] = context.getString(R.string.trigger_uhf);
                builtInTriggers[2] = context.getString(R.string.trigger_temperature);
                builtInTriggers[3] = context.getString(R.string.trigger_ptt);
                if (ArraysKt.contains(builtInTriggers, name)) {
                    ToastUtil.showToastRes(R.string.mdm_result_failed);
                } else {
                    AppUtils.hideKeyboard((Activity) presenter.ؠ());
                    TriggerEntity entity = new TriggerEntity(name, key);
                    TriggerDao dao = BaseScreen.database.getTriggerDao();
                    RoomDatabase db = (MdmDatabase_Impl) dao.database;
                    // Room rejects this call from inside a suspending transaction; the insert then
                    // runs in a blocking transaction on the calling thread, which here is the UI
                    // thread.
                    db.assertNotSuspendingTransaction();
                    db.beginTransaction();
                    try {
                        ((EntityInsertAdapter) dao.insertAdapter).insert(entity);
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // The fields are cleared only after a committed insert, ready for the next
                    // trigger.
                    nameView.setText("");
                    keyView.setText("");
                }
            } else {
                ToastUtil.showToastRes(R.string.mdm_result_failed);
            }
        }

        // Every item, handled or not, still reaches super.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_trigger;
    }

    @Override
    public final void initToolbar() {

        super.initToolbar();
        // Same toolbar styling as the add-key screen, applied after the base setup.
        this.toolbar.setNavigationIcon(R.drawable.ic_key_back);
        this.toolbar.setTitleTextColor(this.getColor(R.color.color_0e9a8e));
    }

    @Override
    public final void initView() {
        KProperty property = propertyRefs[0];
        ((ActivityAddTriggerBinding) this.viewBindingDelegate.getValue(this, property)).recyclerView.setAdapter(this.adapter);
    }

    @Override
    public final u78d createLayoutManager() {
        return new TriggerLayoutManager();
    }

    /**
     * Single binding property reference, used as the key passed to viewBindingDelegate.getValue.
     */
    public static final KProperty[] propertyRefs;
    static {

        PropertyReference1Impl binding = new PropertyReference1Impl(AddTriggerActivity.class, "binding",
                "getBinding()Lcom/selrador/mdm/databinding/ActivityAddTriggerBinding;", 0);
        Reflection.property1(binding);
        propertyRefs = new KProperty[]{binding};
    }
    {
        this.viewBindingDelegate = BaseScreen.withActivity(this,
                new BindingFactory(7));

        // Adapter built with a null first argument and view_item_key_func_layout as its item
        // layout.
        this.adapter = new ConfigItemAdapter(null, R.layout.view_item_key_func_layout, 7);
    }
}
