/*
 * Shows the apps listed by the view model's download data and lets the user download, resume or
 * inspect each one. The rows come from UpdateViewModel.downloadLiveData. Events from
 * AppInstallManager's eventLiveData are forwarded to the view model. The activity also registers
 * itself with AppInstallManager as both an event-refresh and a download listener for the span from
 * onCreate to onDestroy. Download callbacks find the matching row by file path and rewrite its
 * operation label. Package-change events remove the row for that package. Clicking a row or its
 * icon opens AppDetailActivity.
 */
package com.selrador.mdm.core.store.update

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.context.AppContext
import app.base.BaseInitActivity
import binding.viewBinding
import androidx.core.os.bundleOf as toBundle
import app.download.DownloadCallback
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.ServerAppInfo
import com.selrador.mdm.core.store.view.AppDetailActivity
import com.selrador.mdm.databinding.ActivityAppUpdateBinding
import com.selrador.mdm.module.config.view.ConfigItemAdapter
import com.selrador.mdm.widget.EmptyView
import util.AppUtils
import listener.EventRefreshListener
import log.logDebug
import manager.AppInstallManager
import app.device4.DeviceInfoHelper as DownloadHelper
import com.chad.library.adapter.base.BaseQuickAdapter as ListAdapter
import request.ApkRequest
import status.DownloadStatus
import update.UpdateViewModel
import toast.ToastUtil

class UpdateActivity : BaseInitActivity(), EventRefreshListener, OnItemClickListener, OnItemChildClickListener,
    DownloadCallback {

    val viewModel: UpdateViewModel by viewModels()
    private val viewBinding by viewBinding(ActivityAppUpdateBinding::bind)
    private val adapter = ConfigItemAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners are removed again in onDestroy, so the manager stops calling back into
        // this activity once it is gone.
        AppInstallManager.getInstance().addEventRefreshListener(this)
        AppInstallManager.getInstance().addDownloadListener(this)
    }

    override fun onDestroy() {
        AppInstallManager.getInstance().removeEventRefreshListener(this)
        AppInstallManager.getInstance().removeDownloadListener(this)
        super.onDestroy()
    }

    /**
     * Only "PackageChanged" events are handled, and their data is cast to a String package name.
     * Every row is cast to ServerAppInfo, so the adapter must hold only that type. If no row has
     * the package, nothing changes.
     */
    override fun onEventRefresh(entity: ActionObjectEntity) {
        if (TextUtils.equals("PackageChanged", entity.action)) {
            val packageName = entity.data as String
            val item = adapter.data.firstOrNull { TextUtils.equals((it as ServerAppInfo).packageName, packageName) }
            if (item != null) {
                adapter.removeAt(adapter.data.indexOf(item))
            }
        }
    }

    override fun onItemClick(adapter: ListAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data[position] as ServerAppInfo
        // A null name becomes an empty string. These two keys are the extras AppDetailActivity
        // reads on start.
        val args = toBundle(Pair("app_name", item.name ?: ""), Pair("package_name", item.packageName))
        AppUtils.startActivity(args, AppDetailActivity::class.java)
    }

    override fun onItemChildClick(adapter: ListAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.data[position] as ServerAppInfo
        when (view.id) {
            // The button's label is compared against localized strings, and onDownloadUpdate is
            // what sets that label. Any other label, such as a progress number or the installing
            // text, falls through with no action.
            R.id.appOperation -> {
                val operation = item.operation
                // The target path is built from the app's name and version name.
                val apkFilePath = ToastUtil.getApkFilePath(AppContext.getInstance().context, item.name, item.versionName)
                when (operation) {
                    getString(R.string.app_update) -> {
                        logDebug("应用保存路径:::$apkFilePath")
                        // The download starts only inside the callback given to
                        // checkDownloadNetwork, not directly on click.
                        DownloadHelper.checkDownloadNetwork(AppContext.getInstance().context, supportFragmentManager) {
                            AppInstallManager.getInstance().downloadApk(item, apkFilePath)
                        }
                    }
                    getString(R.string.app_continue) -> {
                        DownloadHelper.checkDownloadNetwork(AppContext.getInstance().context, supportFragmentManager) {
                            AppInstallManager.getInstance().continueDownload(item)
                        }
                    }
                }
            }
            R.id.icon -> {// 同列表item的点击
                val args = toBundle(Pair("app_name", item.name ?: ""), Pair("package_name", item.packageName))
                AppUtils.startActivity(args, AppDetailActivity::class.java)
            }
        }
    }

    /**
     * Rows are matched by filePath, and an update for a file with no row is ignored. For example,
     * a DOWNLOADING request with progress 42 sets the label to "42". Any status outside the four
     * listed picks "update" or "install" depending on whether the package is installed.
     */
    override fun onDownloadUpdate(download: ApkRequest) {
        val filePath = download.filePath
        val item = adapter.data.firstOrNull { TextUtils.equals((it as ServerAppInfo).filePath, filePath) } as ServerAppInfo?
            ?: return
        val position = adapter.data.indexOf(item)
        val operation = when (download.status) {
            DownloadStatus.PENDING -> AppUtils.getString(R.string.app_wait, null)
            DownloadStatus.DOWNLOADING -> download.progress().toString()
            DownloadStatus.PAUSED -> AppUtils.getString(R.string.app_continue, null)
            DownloadStatus.COMPLETED -> AppUtils.getString(R.string.app_installing, null)
            else -> AppUtils.getString(
                if (AppUtils.isInstalled(item.packageName)) R.string.app_update else R.string.app_install,
                null
            )
        }
        item.operation = operation
        // Only the changed row is redrawn. Change animations are turned off in onLayoutInflated,
        // so frequent progress updates redraw without a crossfade.
        adapter.notifyItemChanged(position)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_update
    }

    override fun onToolbarReady() {
        toolbar.setTitleTextColor(getColor(R.color.color193))
        toolbar.setNavigationIcon(R.drawable.ic_back_system)
    }

    override fun onLayoutInflated() {
        with(viewBinding.recyclerView) {
            adapter = this@UpdateActivity.adapter
        }
        adapter.setOnItemClickListener(this)
        adapter.setOnItemChildClickListener(this)
        // The empty view shows the "all apps are latest" text whenever the list has no rows.
        val view = EmptyView(this)
        view.setTextResource(R.string.all_app_are_latest)
        adapter.setEmptyView(view)
        // Only these two child views trigger onItemChildClick.
        adapter.addChildClickViewIds(R.id.icon, R.id.appOperation)
        (viewBinding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    override fun initData() {
        // Null events are dropped before they reach the view model.
        AppInstallManager.getInstance().eventLiveData.observe(this) {
            if (it == null) return@observe
            viewModel.onEventRefresh(it)
        }
        viewModel.downloadLiveData.observe(this) {
            // Each emission replaces the whole list.
            adapter.setList(it)
        }
    }

}
