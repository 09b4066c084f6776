/*
 * Shows the key mappings stored in the KeyMapEntity table as a list, opens KeyFuncActivity for a
 * tapped mapping, and offers restore, add and help actions from the toolbar menu. onCreate builds
 * a Room LiveData over a query of the whole table and observes it with this activity as lifecycle
 * owner, then starts a TalleRelSyncTask on the background executor. initViews creates the adapter
 * that onItemClick later reads. onItemClick therefore depends on initViews having run first, and
 * throws while mAdapter is still null.
 */
package com.selrador.mdm.core.device.key.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.widget.EmptyView;

import activity.RequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.tls.cert.ViewFinder;

import app.network.KeyMapDao;
import dao.KeyMapQueryCallable;

import app.log.MdmDataUtils;

import dialog.OkCancelDialog;

import kotlin.Pair;

import callback.DialogCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.logging.BaseScreen;

import kotlin.jvm.internal.Intrinsics;

import app.tallerel.TalleRelSyncTask;

import util.AppUtils;
import util.BackgroundExecutor;

import viewmodel.KeyProgramViewModel;

public final class TalleRelActivity extends RequestBuilder implements OnItemClickListener {

    public static final int DEFAULT_SORT_ORDER = 0;

    /**
     * Assigned only in initViews; each read below throws an uninitialized-property exception
     * naming mAdapter if it is still null.
     */
    public ConfigItemAdapter mAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KeyMapDao keyMapDao = BaseScreen.database.getKeyMapDao();
        // The second argument is the count of bind parameters, zero because this query has no
        // placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM KeyMapEntity", 0);
        RoomDatabase database = (MdmDatabase_Impl) keyMapDao.database;
        String[] tableNames = {"KeyMapEntity"};
        KeyMapQueryCallable callable = new KeyMapQueryCallable(keyMapDao, query, 0);
        // The invalidation tracker re-runs the callable and emits a fresh result whenever the
        // KeyMapEntity table is modified, so the list follows later inserts and deletes.
        LiveData keyMaps = database.getInvalidationTracker().createLiveData(tableNames, callable);
        ViewUpdater onKeyMapsChanged = new ViewUpdater(5,this);
        // Observing with this activity as owner delivers updates only while it is at least started
        // and drops the observer when it is destroyed.
        keyMaps.observe(this,new u865_2(onKeyMapsChanged,5));

        // Handed to the background executor so that onCreate does not wait for the sync to finish.
        BackgroundExecutor.executor().execute(new TalleRelSyncTask());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.app_menu_key_program,menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseQuickAdapter listAdapter = mAdapter;
        if (listAdapter == null){
            // A click that arrives before initViews has assigned the adapter ends here with an
            // exception.
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // The position indexes the adapter's current data list, and the item at that position is
        // passed in a bundle under the key "keyMapKey".
        Pair p = new Pair("keyMapKey",listAdapter.getData().get(position));
        AppUtils.startActivity(ViewFinder.bundleOf(p),KeyFuncActivity.class);
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.actionRestore) {
            // Restore does nothing directly; it only shows a confirmation dialog, tagged with this
            // class name, and leaves the action to the callback.
            new OkCancelDialog(getString(R.string.confirm_clear_keymap),new DialogCallback(2,this)).show(getSupportFragmentManager(),TalleRelActivity.class.getName());
        } else if (itemId == R.id.actionAdd) {
            AppUtils.startActivity(AddKeyActivity.class);
        } else if (itemId == R.id.actionHelp) {
            String url = app.network.api.ServerHosts.url("http://help.example:9003/web-mdm/Help/FuncList/%E6%8C%89%E9%94%AE%E7%BC%96%E7%A8%8B/Help.html");
            Intent i = AppUtils.getHelpIntent(url);
            // getHelpIntent can return null, and in that case no activity is started.
            if (null != i){
                startActivity(i);
            }
        }

        // Every item falls through to super, including the three handled above, so its return
        // value is the result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        ((MenuBuilder)menu).setOptionalIconsVisible(true);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_key_program;
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        setTitle(R.string.key_programmer);
        toolbar.setNavigationIcon(R.drawable.ic_key_back);
        toolbar.setTitleTextColor(getColor(R.color.color_0e9a8e));
    }

    @Override
    public final void initViews() {
        // The adapter starts with a null data list and receives its rows from the observed query.
        ConfigItemAdapter adapter = new ConfigItemAdapter(null,R.layout.view_item_key_function_layout,5);
        this.mAdapter = adapter;
        adapter.setOnItemClickListener(this);
        RecyclerView rvKeyList = findViewById(R.id.rvKeyList);
        // If the layout has no rvKeyList, the adapter is left unattached, but the empty view below
        // is still set on it.
        if (rvKeyList != null){
            ConfigItemAdapter configItemAdapter = this.mAdapter;
            if (configItemAdapter == null){
                Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                throw null;
            }
            rvKeyList.setAdapter(configItemAdapter);
        }
        BaseQuickAdapter listAdapter = this.mAdapter;
        if (listAdapter == null){
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
        }
        // The adapter shows this view in place of rows whenever its data list is empty.
        EmptyView emptyView = new EmptyView(this);
        emptyView.setTextResource(R.string.key_has_no_exist);
        listAdapter.setEmptyView(emptyView);
    }

    @Override
    public final u78d createViewModel() {
        return new KeyProgramViewModel(7, false);
    }
}
