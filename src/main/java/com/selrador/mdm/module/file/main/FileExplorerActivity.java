/*
 * Shows a file list in a RecyclerView and reacts to taps: a tapped file is offered to another app
 * through an ACTION_VIEW intent, and anything else is passed to the presenter to be opened as a
 * directory. The activity reads its viewModel field as a FileExplorerPresenter, and onCreate hands
 * that presenter the view binding after super.onCreate has run. The binding itself is a property
 * delegate read through bindingProperties[0]. Back presses go to an ActivityHook callback
 * registered in onCreate.
 */
package com.selrador.mdm.module.file.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityMdmFileExplorerBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.widget.EmptyView;

import java.io.File;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.reflect.KProperty;

import app.logging.BaseScreen;

import util.FileUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.UriUtils;
import utils.ToastRequest;

import app.explorer.ActivityHook;
import app.explorer.FileExplorerPresenter;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.mvvm.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import fragment.ActivityBinding;

import device.parcel.FileInfo;

public final class FileExplorerActivity
        extends BaseActivity
        implements OnItemClickListener {

    /**
     * Delegate that yields the view binding; getBinding reads it with the KProperty from
     * bindingProperties.
     */
    public final ActivityBinding binding =
            BaseScreen.withActivity(this, new BindingFactory(29));
    /**
     * Starts with no data; onItemClick reads each entry as a FileInfo.
     */
    public final ConfigItemAdapter adapter =
            new ConfigItemAdapter(null,
                    R.layout.view_item_file_layout, 8);

    @Override
    public final u78d createViewModelFactory() {
        return new FileExplorerPresenter(7, false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_mdm_file_explorer;
    }

    @Override
    public final void hideToolbar() {
        // The base class runs first, then the toolbar view is removed from layout; mToolBar is
        // used without a null check, so it must exist by this point.
        super.hideToolbar();
        View view = mToolBar;
        view.setVisibility(View.GONE);
    }

    /**
     * Sets up the file list adapter and its empty view.
     */
    @Override
    public final void initViews() {
        ConfigItemAdapter adapter = this.adapter;
        adapter.setOnItemClickListener(this);
        adapter.callback = this;
        getBinding().recyclerView.setAdapter(adapter);

        final EmptyView view = new EmptyView(this);
        view.setTextResource(R.string.no_file);
        adapter.setEmptyView(view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, or views inflated there would not get it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        ((FileExplorerPresenter) viewModel).attachBinding(getBinding());

        // Tied to this activity as lifecycle owner, so the callback only acts while the activity
        // is alive.
        getOnBackPressedDispatcher().addCallback(this, new ActivityHook(this));
    }

    public final ActivityMdmFileExplorerBinding getBinding() {
        return (ActivityMdmFileExplorerBinding) binding.getValue(this, bindingProperties[0]);
    }

    /**
     * Opens a clicked file with a matching app, or descends into a clicked directory.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileExplorerPresenter presenter = (FileExplorerPresenter) viewModel;
        ActivityMdmFileExplorerBinding viewBinding = getBinding();
        // The entry comes from this activity's own adapter list, not the adapter parameter, and
        // position must index that list.
        final FileInfo info = (FileInfo) this.adapter.getData().get(position);
        File file = info.file;
        // Any entry for which isFile is false, directories included, falls through to
        // openDirectory.
        if (FileUtils.isFile(file)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The MIME type from FileInfo picks which apps can handle the file. The file goes out as a
            // content URI of the app's file provider, which the viewer is granted to read.
            intent.setDataAndType(UriUtils.file2Uri(file), info.mimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no installed activity resolves the intent, a toast is shown instead of starting
            // anything.
            if (IntentUtils.isIntentAvailable(intent)) {
                ActivityUtils.startActivity(intent);
                return;
            }
            ToastRequest.show(R.string.open_file_failed);
            return;
        }
        presenter.openDirectory(viewBinding, file);
    }

    /**
     * The name and getter signature must match getBinding, since the delegate is looked up with
     * this reference.
     */
    public static final KProperty[] bindingProperties =
            new KProperty[]{new PropertyReference1Impl(FileExplorerActivity.class,
                    "binding",
                    "getBinding()Lcom/selrador/mdm/databinding/ActivityMdmFileExplorerBinding;", 0)};
}
