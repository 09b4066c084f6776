/*
 * Lists installed apps as AppInfo entries, extracts a tapped app's apk to a file under
 * StoragePaths.APKS_DIR, and filters the list from a search field in the options menu.
 * onLayoutInflated creates the adapter and starts a load task on ExtractViewModel. initData
 * observes the view model's loadProgressState. Search filtering always starts again from the full
 * list held in that LiveData, so the shown list is never narrowed in steps. Extraction and loading
 * both run as coroutines launched on AppUtils.getScope().
 */
package com.selrador.mdm.module.func.extract;

import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityExtractApkBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.logging.BaseScreen;

import com.blankj.utilcode.util.AppUtils.AppInfo;

import launcher.CoroutineLauncher;

import app.binding.ViewBindingFactory;

import androidx.appcompat.widget.SearchView.OnQueryTextListener;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import app.base.BaseInitActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.reflect.KProperty;

import app.storage.StoragePaths;

import text.StringUtils;
import collections.ListUtils;

import util.AppUtils;
import app.extract.ExtractOwnerFactory;
import app.extract.ExtractViewModel;
import app.extract.ExtractLoadTask;
import app.extract.ExtractItemTask;

import fragment.ActivityBinding;

public final class ExtractApkActivity
        extends BaseInitActivity
        implements OnItemClickListener, OnQueryTextListener {

    /**
     * Resolves ExtractViewModel on first getValue; all later calls reuse the same instance.
     */
    public final ViewModelLazy viewModelLazy;

    public final ActivityBinding binding;

    /**
     * Null until onCreateOptionsMenu runs, and stays null if the menu's action view is not a
     * SearchView.
     */
    public SearchView mSearchView;

    /**
     * Null until onLayoutInflated; methods that use the adapter rely on that having run.
     */
    public ConfigItemAdapter adapter;

    public ExtractApkActivity() {
        ExtractOwnerFactory factoryProducer = new ExtractOwnerFactory(this, 0);
        // In ViewModelLazy's argument order, producer 1 supplies the store, producer 0 the factory
        // and producer 2 the creation extras.
        viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ExtractViewModel.class),
                new ExtractOwnerFactory(this, 1), factoryProducer, new ExtractOwnerFactory(this, 2));
        binding = BaseScreen.withActivity(this, new ViewBindingFactory(17));
    }

    /**
     * Extracts the clicked app's apk into the apk directory.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, final int position) {
        String subfix = StoragePaths.APKS_DIR;
        // The path is the directory string, then the app name, then the version code, then ".apk",
        // with no separator added; for example, name Notes at version 42 gives APKS_DIR +
        // "Notes42.apk".
        subfix = subfix + ((AppInfo) this.adapter.getData().get(position)).getName()
                + ((AppInfo) this.adapter.getData().get(position)).getVersionCode() + ".apk";
        // The position and the target path go to the task, which runs on the app scope rather than
        // a scope of this activity.
        CoroutineLauncher.launch(AppUtils.getScope(), null, null,
                new ExtractItemTask(this, position, subfix, null), 3);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        View actionView = menu.findItem(R.id.search).getActionView();

        // With no SearchView, no query listener is set and typing never filters the list.
        mSearchView = actionView instanceof SearchView ? (SearchView) actionView : null;
        if (mSearchView != null) {
            mSearchView.setOnQueryTextListener(this);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        if (mSearchView != null) {
            // Filtering already happens in onQueryTextChange; submit only drops focus from the
            // field, and returning true marks the event handled.
            mSearchView.clearFocus();
        }
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        // Filtering runs over the full loaded list from loadProgressState. An empty
        // query restores the full list from loadProgressState.
        ConfigItemAdapter adapter = this.adapter;
        ExtractViewModel value = (ExtractViewModel) viewModelLazy.getValue();
        boolean empty = TextUtils.isEmpty(query);
        // Holds the full loaded app list.
        LiveData loadProgressState = value.loadProgressState;
        List list;
        if (empty) {
            list = (List) loadProgressState.getValue();
        } else {
            // Keep the entries whose name or package name contains the query
            ArrayList filtered = new ArrayList();
            List source = (List) loadProgressState.getValue();
            // Before any list has loaded, the adapter's current data is filtered instead.
            for (Object item : (Iterable) (source != null ? source : adapter.getData())) {
                AppInfo info = (AppInfo) item;
                String keyword = query == null ? "" : query;
                boolean nameMatches = StringUtils.contains(info.getName(), keyword, false);
                // The non-short-circuit | means both fields are always checked; an entry with
                // package com.example.cam matches the query "cam" even if its name does not.
                if (StringUtils.contains(info.getPackageName(), keyword, false) | nameMatches) {
                    filtered.add(item);
                }
            }
            // The matches are copied into a fresh ArrayList before being handed to the adapter.
            ArrayList result = ListUtils.toArrayList(filtered);
            list = result;
            // Nothing matched: show the full list again
            if (result.isEmpty()) {
                list = (List) loadProgressState.getValue();
            }
        }
        // Replaces the adapter's data; with an empty query and nothing loaded yet, the list passed
        // here can be null.
        adapter.setList(list);
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_extract_apk;
    }

    @Override
    public final void onLayoutInflated() {
        // The adapter is created here, not in the constructor, so it exists only after layout
        // inflation.
        adapter = new ConfigItemAdapter(null, R.layout.view_item_extract_apk_layout, 12);
        final RecyclerView view =
                ((ActivityExtractApkBinding) binding.getValue(this, bindingProperties[0])).rvApkList;
        view.setAdapter(this.adapter);
        // The loading layout stays in view as the empty view until the adapter receives data.
        this.adapter.setEmptyView(R.layout.view_empty_loading_layout);
        this.adapter.setOnItemClickListener(this);
        ExtractViewModel value = (ExtractViewModel) viewModelLazy.getValue();
        // This method starts the load but does not fill the adapter itself; data reaches the
        // screen through the loadProgressState observer.
        CoroutineLauncher.launch(AppUtils.getScope(), null, null, new ExtractLoadTask(value, null), 3);
    }

    @Override
    public final void initData() {
        final LiveData loadProgressState = ((ExtractViewModel) viewModelLazy.getValue()).loadProgressState;
        final ViewUpdater apkListLoader = new ViewUpdater(19, this);
        // Observation is bound to this activity's lifecycle, so ViewUpdater gets updates only
        // while the activity is active and stops after it is destroyed.
        loadProgressState.observe(this, new u865_2(apkListLoader, 12));
    }

    // Binding
    public static final KProperty[] bindingProperties =
            new KProperty[]{new PropertyReference1Impl(ExtractApkActivity.class,
                    "mViewBinding",
                    "getMViewBinding()Lcom/selrador/mdm/databinding/ActivityExtractApkBinding;", 0)};
}
