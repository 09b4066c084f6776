/*
 * Shows the function mapped to one key and keeps it current. onCreate takes the KeyMapEntity
 * passed under "keyMapKey" and finishes at once without it. It then builds a Room LiveData over
 * the rows with that key code, maps it through ValueMapper, stores it in the KeyFuncViewModel and
 * observes it with a KeyFuncUpdater. The toolbar title, the menu's clear confirmation and the four
 * option rows all work from the stored entity and the lazily bound layout.
 */
package com.selrador.mdm.core.device.key.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.databinding.ActivityKeyFuncBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import activity.RequestBuilder;

import app.compat.ApiHelpers;

import app.network.KeyMapDao;
import dao.KeyMapQueryCallable;

import app.log.MdmDataUtils;

import dialog.OkCancelDialog;

import app.keyshortcut.KeyFuncClickListener;
import app.keyshortcut.KeyFuncUpdater;
import callback.DialogCallback;

import mapper.ValueMapper;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import androidx.room.RoomSQLiteQuery;
import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import viewmodel.KeyFuncViewModel;

public final class KeyFuncActivity extends RequestBuilder {

    public final ActivityBinding viewBindingDelegate = MdmDataUtils.setupBinding(this, new BindingFactory(9));

    public KeyMapEntity keyMapEntity;

    /**
     * Property reference for "viewBinding" that getViewBinding hands to the binding delegate.
     */
    public static final KProperty[] viewBindingProperties = {new PropertyReference1Impl(KeyFuncActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityKeyFuncBinding;", 0)};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TalleRelActivity launches this screen with the tapped list item under this same key.
        KeyMapEntity keyMapEntity = (KeyMapEntity) ApiHelpers.getParcelableExtra(getIntent(), "keyMapKey", KeyMapEntity.class);
        // Returning right after finish keeps the rest of onCreate from running with no entity, so
        // keyMapEntity stays unset.
        if (keyMapEntity == null){
            finish();
            return;
        }
        this.keyMapEntity = keyMapEntity;
        // createViewModel returns a KeyFuncViewModel, which is the type this cast expects.
        KeyFuncViewModel keyFuncViewModel = (KeyFuncViewModel) viewModel;
        int keyCode = getKeyMapEntity().getKeyCode();
        KeyMapDao keyMapDao = BaseScreen.database.getKeyMapDao();
        // The second argument is the number of bind parameters, one for the key code placeholder.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM KeyMapEntity where keyCode = ?", 1);
        // Room bind indexes start at 1, so this fills the single "?" with the key code.
        query.bindLong(1, keyCode);
        // The LiveData is tied to the KeyMapEntity table, so Room re-runs the query whenever that
        // table changes and observers get the new rows.
        LiveData source = ((MdmDatabase_Impl) keyMapDao.database).getInvalidationTracker().createLiveData(new String[]{"KeyMapEntity"}, new KeyMapQueryCallable(keyMapDao, query, 1));
        // Mapped copy of the query result, fed by the query LiveData as a source
        ValueMapper mapper = new ValueMapper(1);
        // Seeded at once when the query already has a value; otherwise observers wait for the
        // first result.
        LiveData mapped = Transformations.map(source, mapper);
        keyFuncViewModel.keyObserver = mapped;
        LiveData keyObserver = ((KeyFuncViewModel) viewModel).keyObserver;
        if (keyObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyObserver");
            throw null;
        }
        KeyFuncUpdater onKeyMapChanged = new KeyFuncUpdater(this, 0);
        // Binding to this activity's lifecycle means updates arrive only while the screen is
        // started, and the observer is dropped when it is destroyed.
        keyObserver.observe(this, new u865_2(onKeyMapChanged, 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_key_clear_item,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
      // No item id is checked, so every menu item routed here opens the clear-keymap confirmation.
      new OkCancelDialog(getString(R.string.confirm_clear_keymap),new DialogCallback(1,this)).show(getSupportFragmentManager(),KeyFuncActivity.class.getName());
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_key_func;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        // The title comes from the entity, so getKeyMapEntity throws here if onCreate has not
        // stored it yet.
        setTitle(getKeyMapEntity().getKeyName());
        toolbar.setNavigationIcon(R.drawable.ic_key_back);
        toolbar.setTitleTextColor(getColor(R.color.color_0e9a8e));
    }


    @Override
    public final void initViews() {
        ActivityKeyFuncBinding binding = getViewBinding();
        // All four rows share one listener class, and each one passes a different second argument
        // from 0 to 3.
        binding.inputKeyNewCode.setOnClickListener(new KeyFuncClickListener(this,0));
        getViewBinding().selectCommonKey.setOnClickListener(new KeyFuncClickListener(this,1));
        getViewBinding().selectStartApp.setOnClickListener(new KeyFuncClickListener(this,2));
        getViewBinding().selectStartFunc.setOnClickListener(new KeyFuncClickListener(this,3));

    }

    @Override
    public final u78d createViewModel() {
        return new KeyFuncViewModel(7, false);
    }

    /**
     * Throws UninitializedPropertyAccessException when the field is unset instead of returning
     * null.
     */
    public final KeyMapEntity getKeyMapEntity() {
        KeyMapEntity keyMapEntity = this.keyMapEntity;
        if (keyMapEntity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyMapEntity");
            throw null;
        }
        return keyMapEntity;
    }

    /**
     * The delegate creates the binding the first time it is asked for, using the property
     * reference stored in viewBindingProperties.
     */
    public final ActivityKeyFuncBinding getViewBinding() {
    KProperty p = KeyFuncActivity.viewBindingProperties[0];
         return (ActivityKeyFuncBinding) this.viewBindingDelegate.getValue(this,p);
    }
}
