package com.selrador.mdm.core.store.view

import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import app.base.BaseInitActivity
import binding.viewBinding
import androidx.core.os.bundleOf as toBundle
import app.download.DownloadCallback
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.ActionObjectEntity
import com.selrador.mdm.core.entity.AppDetailEntity
import com.selrador.mdm.databinding.ActivityAppDetailBinding
import util.AppUtils
import coroutine.launchRequest
import detail.AppDetailViewModel
import listener.EventRefreshListener
import manager.AppInstallManager
import observer.ResultObserver
import request.ApkRequest
import result.ResultBuilder
import status.DownloadStatus

class AppDetailActivity : BaseInitActivity(), EventRefreshListener, DownloadCallback {

    private val viewModel: AppDetailViewModel by viewModels()
    val viewBinding by viewBinding(ActivityAppDetailBinding::bind)
    var entity: AppDetailEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // entity is null until the detail request succeeds, so clicks before then are ignored.
        viewBinding.btnOperation.setOnClickListener({
            val item = entity ?: return@setOnClickListener
            if (AppUtils.isInstalled(item.packageName)) {
                AppInstallManager.getInstance().openApp(item.packageName)
            } else {
                AppInstallManager.getInstance().downloadApp(this, supportFragmentManager, item)
            }
        })
        viewBinding.changeLogList.setOnClickListener({
            val item = entity ?: return@setOnClickListener
            AppUtils.startActivity(
                toBundle(Pair("app_name", item.name), Pair("package_name", item.packageName)),
                AppChangeLogListActivity::class.java
            )
        })

        // Missing extras become empty strings and are passed to the request as they are.
        val appName = intent.getStringExtra("app_name").orEmpty()
        val appPackageName = intent.getStringExtra("package_name").orEmpty()
        val detailViewModel = viewModel
        detailViewModel.launchRequest(
            { detailViewModel.fetchAppDetail(appName, appPackageName) },
            detailViewModel.detailLiveData
        )
        // Listeners are registered on the singleton manager and must be removed in onDestroy.
        AppInstallManager.getInstance().addEventRefreshListener(this)
        AppInstallManager.getInstance().addDownloadListener(this)
    }

    override fun onDestroy() {
        AppInstallManager.getInstance().removeDownloadListener(this)
        AppInstallManager.getInstance().removeEventRefreshListener(this)
        super.onDestroy()
    }

    override fun onEventRefresh(entity: ActionObjectEntity) {
        if (TextUtils.equals("PackageChanged", entity.action)) {
            val item = this.entity ?: return
            // Only the displayed package counts. The label follows its current install state.
            if (TextUtils.equals(entity.data as String, item.packageName)) {
                if (AppUtils.isInstalled(item.packageName)) {
                    viewBinding.btnOperation.text = getString(R.string.app_open)
                } else {
                    viewBinding.btnOperation.text = getString(R.string.app_download)
                }
            }
        }
    }

    override fun onDownloadUpdate(download: ApkRequest) {
        // Only COMPLETED and DOWNLOADING change the label. Other statuses leave the last text in
        // place.
        when (download.status) {
            DownloadStatus.COMPLETED, DownloadStatus.DOWNLOADING -> {
                // Matched on filePath, so downloads of other apps leave this screen alone.
                if (TextUtils.equals(download.filePath, entity?.filePath)) {
                    if (download.status === DownloadStatus.COMPLETED) {
                        viewBinding.btnOperation.text = getString(R.string.app_installing)
                        return
                    } else if (download.status === DownloadStatus.DOWNLOADING) {
                        viewBinding.btnOperation.text = download.progress().toString()
                    }
                }
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_detail
    }

    override fun initData() {
        val liveData = viewModel.detailLiveData
        val builder = ResultBuilder<AppDetailEntity>()
        // Only a success stores the entity and re-enables the button. onEmpty and onFailed change
        // the text but leave the button disabled from onStart.
        builder.onSuccess = {
            this.entity = it
            when (AppUtils.isInstalled(it.packageName)) {
                true -> viewBinding.btnOperation.text = getString(R.string.app_open)
                false -> viewBinding.btnOperation.text = getString(R.string.app_download)
            }
            viewBinding.btnOperation.isEnabled = true
        }
        builder.onStart = {
            viewBinding.btnOperation.isEnabled = false
        }
        builder.onEmpty = {
            viewBinding.btnOperation.text = getString(R.string.all_unknown)
        }
        builder.onFailed = {
            viewBinding.btnOperation.text = getString(R.string.all_unknown)
        }
        liveData.observe(this, ResultObserver(builder))
    }

}
