/*
 * Shows a searchable list of server apps whose rows offer an install or open action. A search
 * field is placed in the toolbar, and it launches a query whose results come back through an
 * observer on the shared view model. onCreate builds the header and the list, then registers this
 * activity with AppInstallManager for package-change and download callbacks, and onDestroy removes
 * both registrations. The row's operation label is shared state: package and download callbacks
 * write it, and onItemChildClick compares it against string resources to decide between installing
 * and launching.
 */
package com.selrador.mdm.core.store.view

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import com.google.android.material.datepicker.u784_2
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.ServerAppInfo
import com.selrador.mdm.databinding.ActivitySearchAppBinding
import com.selrador.mdm.module.config.view.ConfigItemAdapter
import com.selrador.mdm.module.config.view.ViewUpdater
import app.base.BaseInitActivity
import binding.withActivity
import launcher.CoroutineLauncher as RequestDispatcher
import app.download.DownloadCallback
import app.binding.ViewBindingFactory
import manager.AppInstallManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import listener.EventRefreshListener
import app.device4.DeviceInfoHelper
import state.RequestBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import request.ApkRequest
import androidx.lifecycle.ViewModelLazy
import app.mdm.device.FragmentObserver
import search.SearchTask
import uabd.SearchAppStateLambda
import uabd.SearchAppViewLambda
import toast.ToastUtil
import app.update.MineResultHandler
import util.AppUtils
import viewmodel.SearchViewModel
import worker.WorkerRequest
import kotlin.reflect.KProperty

class SearchAppActivity : BaseInitActivity(), TextView.OnEditorActionListener,
    OnItemClickListener, OnItemChildClickListener, EventRefreshListener, DownloadCallback {

    /**
     * Created on first access of value; the three lambdas supply the store, the factory and the
     * creation extras that ViewModelLazy needs to build or reuse the SearchViewModel.
     */
    private val viewModel = ViewModelLazy(
        SearchViewModel::class,
        SearchAppViewLambda(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        SearchAppViewLambda(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        SearchAppViewLambda(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )
    private val viewBinding: ActivitySearchAppBinding by withActivity(ViewBindingFactory(29))
    /**
     * Assigned in onCreate, so any callback that reads it before onCreate has run would throw.
     */
    lateinit var mAdapter: ConfigItemAdapter

    /**
     * Nullable because it is only found after the header is inflated, and findViewById may not
     * locate the view.
     */
    private var searchEdit: EditText? = null

    override fun getLayoutId() = R.layout.activity_search_app

    /**
     * A search launched in onEditorAction writes into the same results object, so its outcome
     * reaches the handlers attached here, with this activity passed as owner.
     */
    override fun initData() {
        val results = viewModel.value.results
        val observerBuilder = RequestBuilder()
        observerBuilder.onError = SearchAppStateLambda(this, 0)
        observerBuilder.onGet = ViewUpdater(23, this)
        observerBuilder.onCollection = MineResultHandler(2)
        observerBuilder.onDone = SearchAppStateLambda(this, 1)
        results.observe(this, FragmentObserver(10, observerBuilder))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = this
        // A throwaway ConstraintLayout is passed as parent only so that inflation produces layout
        // params; with attachToRoot false the view stays detached until it is added to the
        // toolbar.
        val searchView = LayoutInflater.from(context)
            .inflate(R.layout.view_include_search_app_header_layout, ConstraintLayout(context), false)

        // Index 0 puts the search header before any existing toolbar children, stretched to full
        // width.
        toolbar.addView(
            searchView,
            0,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        searchEdit = searchView.findViewById(R.id.etAppName)
        val searchButton: TextView? = searchView.findViewById(R.id.search)

        searchButton?.setOnClickListener(u784_2(17, this))
        searchEdit?.setOnEditorActionListener(this)

        mAdapter = ConfigItemAdapter()
        viewBinding.rvSearchApp.setAdapter(mAdapter)
        mAdapter.onItemChildClickListener = this
        mAdapter.onItemClickListener = this
        // Only the icon and the operation button report to onItemChildClick; a tap anywhere else
        // on the row goes to onItemClick.
        mAdapter.addChildClickViewIds(R.id.icon, R.id.appOperation)

        (viewBinding.rvSearchApp.getItemAnimator() as DefaultItemAnimator).supportsChangeAnimations = false
        // Both registrations must be undone in onDestroy, or the manager would keep calling back
        // into a finished activity.
        AppInstallManager.getInstance().register(this)
        AppInstallManager.getInstance().registerEventRefresh(this)
    }

    override fun onDestroy() {
        AppInstallManager.getInstance().unregister(this)
        AppInstallManager.getInstance().unregisterEventRefresh(this)
        super.onDestroy()
    }
    /**
     * Every editor action is consumed, whatever the actionId, and the current text is sent even
     * when it is empty.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val searchViewModel = viewModel.value
        val q = searchEdit?.text.toString()

        RequestDispatcher.launch(searchViewModel, SearchTask(searchViewModel, q, null, 4), searchViewModel.results)
        return true
    }

    /**
     * Only the "PackageChanged" action is handled, and its data must be a String package name, or
     * the cast throws.
     */
    override fun onEventRefresh(actionObjectEntity: ActionObjectEntity) {
        when (actionObjectEntity.action) {
            "PackageChanged" -> {
                val packageName: String = actionObjectEntity.data as String
                // Every item is cast to ServerAppInfo, and only the first row with a matching
                // package name is updated.
                val appInfo: ServerAppInfo? = mAdapter.data.firstOrNull { TextUtils.equals((it as ServerAppInfo).packageName, packageName) } as ServerAppInfo?
                if (appInfo != null) {
                    val position =  mAdapter.data.indexOf(appInfo)
                    // The label is re-derived from the current install state, so a package that
                    // was just removed flips back to install.
                    val operation = if (AppUtils.isInstalled(appInfo.packageName)) getString(R.string.app_open) else getString(R.string.app_install)
                    appInfo.operation = operation
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appInfo = mAdapter.data[position] as ServerAppInfo
        val appName = appInfo.name ?: ""
        AppUtils.startSafely(Intent(this, AppDetailActivity::class.java).apply {
            putExtra("app_name", appName)
            putExtra("package_name", appInfo.packageName)
        })
    }

    /**
     * The operation label drives the action, so it must hold exactly the string set by the refresh
     * or download callbacks. Labels such as wait or a progress number match neither branch, and
     * the tap does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appInfo = mAdapter.data[position] as ServerAppInfo
        val viewId = view.id
        if (viewId == R.id.appOperation) {
            val appOperation = appInfo.operation
            if (appOperation == getString(R.string.app_install)){
                val appName: String = ToastUtil.buildAppDescription(this, appInfo.name, appInfo.versionName)
                DeviceInfoHelper.checkDownloadNetwork(this, supportFragmentManager, WorkerRequest(appInfo, appName, 3))
            } else if (appOperation == getString(R.string.app_open)) {
                // If the package has no launch intent, nothing happens.
                AppUtils.getLaunchIntent(appInfo.packageName)?.let { startActivity(it) }
            }
        } else if (viewId == R.id.icon) {
            val appName = appInfo.name ?: ""
            AppUtils.startSafely(Intent(this, AppDetailActivity::class.java).apply {
                putExtra("app_name", appName)
                putExtra("package_name", appInfo.packageName)
            })
        }
    }

    /**
     * Rows are matched by filePath against the download URL, and TextUtils.equals treats two nulls
     * as equal.
     */
    override fun onDownloadUpdate(download: ApkRequest) {
        val serverAppInfo = mAdapter.data.firstOrNull { TextUtils.equals((it as ServerAppInfo)?.filePath, download.url) } as ServerAppInfo?
        if (serverAppInfo != null) {
            val index = mAdapter.data.indexOf(serverAppInfo)
            // The label is chosen from the status ordinal: ordinal 3 gives continue, 1 gives wait,
            // and 4 gives installing.
            serverAppInfo?.operation = when (download.status.ordinal) {
                    3 -> {
                        getString(R.string.app_continue)
                    }
                    // The progress value becomes the label itself, so a progress of 45 shows as
                    // "45".
                    2 -> {
                        download.progress.toString()
                    }
                    1 -> {
                        getString(R.string.app_wait)
                    }
                    // Any other ordinal falls to the final case, which shows update for an
                    // installed package and install otherwise.
                    4 -> {
                        getString(R.string.app_installing)
                    } else -> {
                    if (AppUtils.isInstalled(serverAppInfo.packageName)) getString(R.string.app_update) else getString(R.string.app_install)
                }
            }
            mAdapter.notifyItemChanged(index)
        }
    }

    companion object {
        // The delegated properties' metadata, read under both names by the Java helpers of this screen.
        @JvmField
        val properties: Array<KProperty<*>> = arrayOf(SearchAppActivity::viewBinding)

        /**
         * This is the same array instance as properties, not a copy.
         */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = properties
    }
}
