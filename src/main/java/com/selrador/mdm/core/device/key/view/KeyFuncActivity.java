package com.selrador.mdm.core.device.key.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.u864_2;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.databinding.ActivityKeyFuncBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import activity.RequestBuilder;

import collection.IterableMap;

import compat.IntentUtils;

import app.network.KeyMapDao;
import dao.KeyMapQueryCallable;

import app.log.MdmDataUtils;

import dialog.OkCancelDialog;

import app.keyshortcut.KeyFuncClickListener;
import app.keyshortcut.KeyFuncUpdater;
import keyview.KeyMapObserver;

import mapper.ValueMapper;

import fragment.ActivityBinding;

import reflect.PropertyInfo;

import room.SqlQuery;
import room.TrackingLiveData;

import runtime.Intrinsics;
import runtime.PropertyRef;

import viewmodel.KeyFuncViewModel;

/**
 * Editing screen for the function of one key. The key comes from the "keyMapKey" intent extra, and
 * the screen closes when that extra is missing.
 */
public final class KeyFuncActivity extends RequestBuilder {

    public final ActivityBinding viewBindingDelegate = MdmDataUtils.setupBinding(this, new BindingFactory(9));

    public KeyMapEntity keyMapEntity;

    public static final PropertyInfo[] viewBindingProperties = {new PropertyRef(KeyFuncActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityKeyFuncBinding;")};

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyMapEntity keyMapEntity = (KeyMapEntity) IntentUtils.getParcelableExtra(getIntent(), "keyMapKey", KeyMapEntity.class);
        // Finish before the view model or the query are touched. Everything after this point reads
        // keyMapEntity through getKeyMapEntity, which throws while the field is unset.
        if (keyMapEntity == null){
            finish();
            return;
        }
        this.keyMapEntity = keyMapEntity;
        KeyFuncViewModel keyFuncViewModel = (KeyFuncViewModel) viewModel;
        int keyCode = getKeyMapEntity().getKeyCode();
        KeyMapDao keyMapDao = MdmDataUtils.database.getKeyMapDao();
        // There is one "?" placeholder, so one argument is acquired and bound at index 1, the
        // first position.
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM KeyMapEntity where keyCode = ?");
        query.bindLong(1, keyCode);
        // The query re-runs whenever the KeyMapEntity table is invalidated, so changes saved
        // elsewhere reach this screen.
        TrackingLiveData source = ((MdmDatabase_Impl) keyMapDao.database).invalidationTracker.createLiveData(new String[]{"KeyMapEntity"}, new KeyMapQueryCallable(keyMapDao, query, 1));
        // Mapped copy of the query result, fed by the query LiveData as a source
        ValueMapper mapper = new ValueMapper(1);
        MediatorLiveData mapped;
        // The mediator is seeded only when the source already holds a value. While it is NOT_SET,
        // observers get nothing until the first query result arrives.
        if (source.mData != LiveData.NOT_SET) {
            mapped = new MediatorLiveData(mapper.map(source.getValue()));
            mapped.mSources = new IterableMap();
        } else {
            mapped = new MediatorLiveData();
            mapped.mSources = new IterableMap();
        }
        u864_2 mapFunction = new u864_2(mapped, 0, mapper);
        u865_2 sourceObserver = new u865_2(mapFunction, 0);
        MediatorLiveData.Source newSource = new MediatorLiveData.Source(source, sourceObserver);
        MediatorLiveData.Source existing = (MediatorLiveData.Source) mapped.mSources.putIfAbsent(source, newSource);
        // The same source may be added again only with the same observer.
        if (existing != null && existing.mObserver != sourceObserver) {
            throw new IllegalArgumentException("This source was already added with the different observer");
        }
        // A new source is observed at once only if the mediator already has active observers.
        // Otherwise observation starts when the observe call below makes it active.
        if (existing == null && mapped.mActiveCount > 0) {
            source.observeForever(newSource);
        }
        keyFuncViewModel.keyObserver = mapped;
        LiveData keyObserver = ((KeyFuncViewModel) viewModel).keyObserver;
        if (keyObserver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyObserver");
            throw null;
        }
        KeyMapObserver onKeyMapChanged = new KeyMapObserver(this, 0);
        // The observer is bound to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        keyObserver.observe(this, new u865_2(onKeyMapChanged, 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_key_clear_item,menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
      // Every options item opens the clear confirmation. The dialog is tagged with this class
      // name.
      new OkCancelDialog(getString(R.string.confirm_clear_keymap),new KeyFuncUpdater(1,this)).show(getSupportFragmentManager(),KeyFuncActivity.class.getName());
        return super.onOptionsItemSelected(item);
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_key_func;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        // This requires keyMapEntity, which onCreate sets from the intent.
        setTitle(getKeyMapEntity().getKeyName());
        toolbar.setNavigationIcon(R.drawable.ic_key_back);
        toolbar.setTitleTextColor(getColor(R.color.color_0e9a8e));
    }


    @Override
    public final void initViews() {
        ActivityKeyFuncBinding binding = getViewBinding();
        // The int argument, 0 to 3, selects which action each option row triggers.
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
     * Throws UninitializedPropertyAccessException if read before onCreate stores the entity.
     */
    public final KeyMapEntity getKeyMapEntity() {
        KeyMapEntity keyMapEntity = this.keyMapEntity;
        if (keyMapEntity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("keyMapEntity");
            throw null;
        }
        return keyMapEntity;
    }

    public final ActivityKeyFuncBinding getViewBinding() {
    PropertyInfo p = KeyFuncActivity.viewBindingProperties[0];
         return (ActivityKeyFuncBinding) this.viewBindingDelegate.getValue(this,p);
    }
}
