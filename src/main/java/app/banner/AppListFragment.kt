/*
 * Shows an app store screen: a list of apps with a banner carousel in its header, a tab bar that
 * swaps which tab's apps the list shows, and a per-row operation button. onViewCreated runs
 * iniView, which requests the app list and registers for download updates, then wires the adapter,
 * header banner and banner request. bindViewModel observes the view model's results and rebuilds
 * tabs and banner data. Each row's operation text is both its label and its state: download and
 * package events rewrite it in place and renotify the row, and onItemChildClick branches on that
 * same text to install, open, resume or cancel.
 */
package app.banner

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.AbBaseFragment
import app.context.AppContext
import app.device4.DeviceInfoHelper
import app.download.DownloadCallback
import app.download.DownloadManager
import app.gpio.NavigationClickListener
import manager.AppInstallManager
import app.network.apiService
import app.network.request
import app.observer.ObserverHandlers
import request.ApkRequest as DownloadRequest
import status.DownloadStatus
import app.state.ResultObserver
import toast.ToastUtil
import app.util.AppUtils
import app.widget.AppTabSelectedListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.ServerAppInfo
import com.selrador.mdm.core.store.view.AppDetailActivity
import com.selrador.mdm.databinding.FragmentAppBinding
import com.selrador.mdm.module.config.view.ConfigItemAdapter
import com.youth.banner.Banner
import com.youth.banner.config.BannerConfig
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.util.BannerUtils
import fragment.FragmentBinding
import listener.EventRefreshListener

/**
 * Acts as its own click, event-refresh and download callback, so every callback below edits rows
 * of appAdapter in place and then renotifies them.
 */
class AppListFragment : AbBaseFragment(), OnItemClickListener,
    OnItemChildClickListener, EventRefreshListener, DownloadCallback {
    /**
     * Scoped to the host activity through activityViewModels, so the banners, load state and tab
     * items are shared with that activity rather than owned by this fragment.
     */
    val viewModel: BannerViewModel by activityViewModels()
    /**
     * The lambda calls requireView, so the binding can only be used while the fragment has a view.
     */
    val binding: FragmentAppBinding by FragmentBinding({ f: androidx.fragment.app.Fragment -> FragmentAppBinding.bind(f.requireView()) })
    /**
     * A header view is added in onViewCreated, so a data index i is adapter position i + 1
     * whenever the header is present.
     */
    @JvmField
    val appAdapter =
        ConfigItemAdapter(null, R.layout.view_item_app_app_layout, 17) as BaseQuickAdapter<ServerAppInfo, com.chad.library.adapter.base.viewholder.BaseViewHolder>
    override fun getLayoutRes() = R.layout.fragment_app
    // the banner loaders read the list's data through this name
    fun getDataSource() = viewModel

    companion object {
        // The delegated properties' reflection handles, as the Java callbacks read them.
        @JvmField
        val properties: Array<kotlin.reflect.KProperty<*>> = arrayOf(AppListFragment::binding)
        // BannerLoadCallback reads the same array under this name.
        @JvmField
        val listeners = properties
    }

    // BannerLoadCallback reads these and appAdapter
    @JvmField
    var bannerAdapter: AppBannerAdapter? = null
    /**
     * Stays null until onViewCreated finds it inside the header, which is why every use goes
     * through ?.
     */
    @JvmField
    var banner: Banner<com.selrador.mdm.core.entity.AppBanner, AppBannerAdapter>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime and removed again in onDestroy.
        AppInstallManager.instance.addEventRefreshListener(this)
    }

    override fun onDestroy() {
        // Drops the download listener that iniView adds, along with the event listener from
        // onCreate.
        AppInstallManager.instance.removeDownloadListener(this)
        AppInstallManager.instance.removeEventRefreshListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs first, so the app list request and the tab listener are set up before the adapter
        // and banner.
        iniView(view, savedInstanceState)

        binding.homepageList.adapter = appAdapter
        appAdapter.setEmptyView(R.layout.view_empty_app_layout)
        // the banner lives in the list header
        val headView = LayoutInflater.from(context).inflate(R.layout.include_app_header_layout, null)
        banner  = headView.findViewById(R.id.appBanner)
        appAdapter.addHeaderView(headView)
        appAdapter.setOnItemChildClickListener(this)
        appAdapter.setOnItemClickListener(this)
        appAdapter.addChildClickViewIds(R.id.appOperation)
        val itemAnimator = binding.homepageList.itemAnimator
        (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding.searchButton.setOnClickListener(NavigationClickListener(11))

        // In landscape the banner gets a gallery effect sized from the screen height.
        if (AppUtils.appContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            banner?.let { b ->
                val windowManager = AppUtils.appContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                // screen height, or -1 when no window manager is available
                val screenHeight = if (windowManager == null) {
                    -1
                } else {
                    val point = Point()
                    windowManager.defaultDisplay.getSize(point)
                    point.y
                }
                // For a screen height of 1080 the first argument is 180. When no window manager is
                // available, -1/6 is 0 under integer division.
                b.setBannerGalleryEffect(screenHeight/6,20,1.0f)
            }
        }
        // Starts with no data. The banners observer in bindViewModel fills it.
        bannerAdapter = AppBannerAdapter(null)

        // setAdapter returns the banner, so the chain configures it step by step. If banner is
        // null, the whole chain is skipped.
        banner?.setAdapter(bannerAdapter)
            ?.addBannerLifecycleObserver(this)
            ?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            ?.setIndicator(CircleIndicator(context))
            ?.setBannerRound2(AppUtils.dpToPx(17.0f))
            ?.setIndicatorMargins(IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(16.0f)))

        // The result lands in viewModel.banners, where bindViewModel either fills the banner or
        // hides it.
        viewModel.request({ apiService.getBanners() }, viewModel.banners)
    }



    override fun iniView(view: View, savedInstanceState: Bundle?) {

        // The result goes to loadState. Its success handler in bindViewModel passes it on to
        // BannerLoadCallback.
        viewModel.request({ apiService.getAppList() }, viewModel.loadState)
        AppInstallManager.instance.addDownloadListener(this)
        binding.appDownloadView.setOnClickListener(NavigationClickListener(10))
        // Selecting a tab replaces the list data with that tab's appList. When tabItems has no
        // value, setNewData receives null.
        binding.tabLayout.addOnTabSelectedListener(AppTabSelectedListener(1) {
            val target = binding.tabLayout.selectedTabPosition
            appAdapter.setNewData(viewModel.tabItems.value?.get(target)?.appList)
        })
    }

    override fun bindViewModel() {
        // Any change in install state rebinds every row.
        AppInstallManager.instance.installState.observe(
            this
        ) {
            appAdapter.notifyDataSetChanged()
        }
        viewModel.banners.observe(this, ResultObserver(11, ObserverHandlers<List<com.selrador.mdm.core.entity.AppBanner>>(0).apply {
            onSuccess = { bannerAdapter?.setDatas(it) }
            // On failure only the banner view is hidden. The header itself stays in the list.
            onFailure = { banner?.visibility = View.GONE }
        }))
        viewModel.loadState.observe(this, ResultObserver(12, ObserverHandlers<com.selrador.mdm.core.entity.AppStoreEntity>(0).apply {
            // The loaded store entity is handed to BannerLoadCallback together with this fragment.
            onSuccess = { BannerLoadCallback(this@AppListFragment, 0).invoke(it) }
            onFailure = { }
        }))
        viewModel.tabItems.observe(this) {
            // Clears the old tabs first, so a fresh tabItems value replaces the tabs instead of
            // appending to them.
            binding.tabLayout.removeAllTabs()
            it?.forEach { s ->
                val tab = binding.tabLayout.newTab()
                tab.text = s.name
                binding.tabLayout.addTab(tab)
            }
        }
    }

    override fun onEventRefresh(event: ActionObjectEntity) {
        // Refetches the app list when the network returns, but only while installState holds no
        // value.
        if (TextUtils.equals("NetworkAvailable", event.action) && AppInstallManager.instance.installState.value == null) {
            viewModel.request({ apiService.getAppList() }, viewModel.loadState)
        }
        if (TextUtils.equals("PackageChanged", event.action)) {
            // The cast assumes the event carries the package name as a String.
            val packageName = event.data as String
            // Within each tab's list, only the first entry with this package gets its label reset
            // to open or install.
            viewModel.tabItems.value?.forEach {
                val globalChangeItem = it.appList.firstOrNull { a -> TextUtils.equals(a.packageName, packageName) }
                if (globalChangeItem != null) {
                    globalChangeItem.operation = if (AppUtils.isInstalled(packageName)) {
                        getString(R.string.app_open)
                    } else {
                        getString(R.string.app_install)
                    }
                }
            }
            // If the changed package is not among the rows on screen, only the tab data is updated
            // and the method returns here.
            val data = appAdapter.data.firstOrNull {

                TextUtils.equals(it.packageName, packageName)
            } ?: return
            data.localVersionName =
                if (AppUtils.isInstalled(packageName)) AppUtils.getVersionName(packageName) else ""
            val changeIndex =
                if (appAdapter.data.isNotEmpty()) appAdapter.data.indexOf(data) else -1
            // For example, a row at data index 2 with the header present is notified at position
            // 3.
            val realIndex = changeIndex + if (appAdapter.hasHeaderLayout()) 1 else 0
            appAdapter.notifyItemChanged(realIndex)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position is used directly as an index into appAdapter.data; the header offset is added
        // only when notifying rows.
        val itemEntity: ServerAppInfo = appAdapter.data[position]
        AppUtils.launch(
            bundleOf(
                Pair("app_name", itemEntity.name ?: ""),
                Pair("package_name", itemEntity.packageName)
            ),
            AppDetailActivity::class.java
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val appInfo = appAdapter.data[position]

        // Builds the target APK path from the app name and version, for fresh installs and
        // updates.
        val apkFilePath =
            ToastUtil.getFilePath(
                AppContext.getInstance().context,
                appInfo.name,
                appInfo.versionName
            )
        when (view.id) {
            R.id.appOperation -> {
                // Branches on the localized label currently shown on the button, so each label
                // string acts as a state.
                when (appInfo.operation) {
                    getString(R.string.app_install) -> {
                        DeviceInfoHelper.checkDownloadNetwork(AppContext.getInstance()
                            .context, parentFragmentManager) {
                            DownloadManager.instance.download(appInfo.url, apkFilePath)
                        }
                    }
                    // An update downloads exactly as a fresh install does.
                    getString(R.string.app_update) -> {
                        DeviceInfoHelper.checkDownloadNetwork(AppContext.getInstance()
                            .context, parentFragmentManager) {
                            DownloadManager.instance.download(appInfo.url, apkFilePath)
                        }
                    }
                    getString(R.string.app_open) -> {
                        val launchIntent: Intent? =
                            AppUtils.getLaunchIntent(appInfo.packageName)
                        if (launchIntent != null) {
                            startActivity(launchIntent, null)
                        }

                    }

                    // Resumes by queuing a new request with the row's stored filePath instead of
                    // the freshly built apkFilePath.
                    getString(R.string.app_continue) -> {
                        DeviceInfoHelper.checkDownloadNetwork(AppContext.getInstance()
                            .context, parentFragmentManager) {
                            DownloadManager.instance
                                .addDownloadRequest(DownloadRequest().apply {
                                    url = appInfo.url
                                    filePath = appInfo.filePath
                                })
                        }
                    }

                    getString(R.string.app_installing) -> {
                        // installation already running, nothing to do
                    }

                    else -> {
                        // Reached for the remaining labels, such as the wait text or a progress
                        // number like "42". Tapping then resets the label to install and cancels
                        // the download by its file path.
                        appInfo.operation = getString(R.string.app_install)
                        DownloadManager.instance.cancel(appInfo.filePath)
                        appAdapter.notifyItemChanged(position + if (appAdapter.hasHeaderLayout()) 1 else 0)
                    }
                }
            }
            R.id.icon -> {
                AppUtils.launch(
                    bundleOf(
                        Pair("app_name", appInfo.name ?: ""),
                        Pair("package_name", appInfo.packageName)
                    ),
                    AppDetailActivity::class.java
                )
            }
        }
    }

    override fun onDownloadUpdate(download: DownloadRequest) {
        // Rows are matched to downloads by filePath. An update for a file that no row shows is
        // ignored.
        val data = appAdapter.data.firstOrNull {
            TextUtils.equals(it.filePath, download.filePath)
        } ?: return
        val changeIndex =
            if (appAdapter.data.isNotEmpty()) appAdapter.data.indexOf(data) else -1
        // Maps the download status to the label that onItemChildClick later branches on.
        val tvText = when (download.status) {
            DownloadStatus.PAUSED -> {
                getString(R.string.app_continue)
            }

            DownloadStatus.QUEUED -> {
                getString(R.string.app_wait)
            }

            DownloadStatus.COMPLETED -> {
                getString(R.string.app_installing)
            }

            DownloadStatus.DOWNLOADING -> {
                // Progress is shown as its bare number, so 42 becomes "42". Such text falls into
                // the cancel branch when tapped.
                download.progress.toString()
            }

            else -> {
                // For any other status, the label falls back to open or install, depending on
                // whether the package is installed.
                if (AppUtils.isInstalled(data.packageName)) {
                    getString(R.string.app_open)
                } else {
                    getString(R.string.app_install)
                }
            }
        }
        data.operation = tvText
        // Adds the header offset, as in onEventRefresh, so the notified position matches the data
        // row.
        val realIndex = changeIndex + if (appAdapter.hasHeaderLayout()) 1 else 0
        appAdapter.notifyItemChanged(realIndex)
    }

}
