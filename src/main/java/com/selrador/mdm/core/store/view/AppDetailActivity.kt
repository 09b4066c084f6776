/*
 * Shows the details of one app, named by the "app_name" and "package_name" extras. onCreate starts
 * a fetch through launchRequest into detailLiveData. initData observes that data with a
 * ResultBuilder whose start, success, empty and failed handlers switch the screen state, bind the
 * result and enable or relabel the operation button. While the activity lives, it is registered
 * with AppInstallManager. Package-change events and download updates for the shown entity's file
 * rewrite the button text.
 */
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
import uabd.AppDetailBindLambda
import uabd.AppDetailClickListener
import uabd.AppDetailStateLambda
import uabd.AppDetailViewLambda
import win.regin.base.exception.AppException

class AppDetailActivity : BaseInitActivity(), EventRefreshListener, DownloadCallback {

    /**
     * The view model is built lazily on first access. Three AppDetailViewLambda instances, cast to
     * the suppliers of the store, the factory and the creation extras, provide its inputs.
     */
    private val viewModel: AppDetailViewModel by androidx.lifecycle.ViewModelLazy(
        AppDetailViewModel::class,
        AppDetailViewLambda(this, 1) as () -> androidx.lifecycle.ViewModelStore,
        AppDetailViewLambda(this, 0) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        AppDetailViewLambda(this, 2) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )
    val viewBinding by viewBinding(ActivityAppDetailBinding::bind)
    /**
     * This field is read by the change-log click and by the event handler here. While it is null,
     * both do nothing.
     */
    @JvmField var entity: AppDetailEntity? = null
    // The names the screen's lambdas (uabd) use for the binding and its property array.
    fun getBinding() = viewBinding
    companion object { @JvmField val bindingProperties = arrayOf<kotlin.reflect.KProperty<*>>(AppDetailActivity::viewBinding) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.btnOperation.setOnClickListener(AppDetailClickListener(this, 0))
        viewBinding.changeLog.setOnClickListener(AppDetailClickListener(this, 1))
        // The change-log list click opens AppChangeLogListActivity for the current entity, and is
        // ignored until an entity exists.
        viewBinding.changeLogList.setOnClickListener({
            val item = entity ?: return@setOnClickListener
            AppUtils.startActivity(
                toBundle(Pair("app_name", item.name), Pair("package_name", item.packageName)),
                AppChangeLogListActivity::class.java
            )
        })

        // Missing extras become empty strings and are passed as they are to fetchAppDetail.
        val appName = intent.getStringExtra("app_name").orEmpty()
        val appPackageName = intent.getStringExtra("package_name").orEmpty()
        val detailViewModel = viewModel
        detailViewModel.launchRequest(
            { detailViewModel.fetchAppDetail(appName, appPackageName) },
            detailViewModel.detailLiveData
        )
        // These registrations are undone in onDestroy, in reverse order.
        AppInstallManager.getInstance().addEventRefreshListener(this)
        AppInstallManager.getInstance().addDownloadListener(this)
    }

    override fun onDestroy() {
        AppInstallManager.getInstance().removeDownloadListener(this)
        AppInstallManager.getInstance().removeEventRefreshListener(this)
        super.onDestroy()
    }

    /**
     * The button label is updated only when the event's package equals the shown entity's. It
     * shows "open" if the package is now installed and "download" otherwise.
     */
    override fun onEventRefresh(entity: ActionObjectEntity) {
        if (TextUtils.equals("PackageChanged", entity.action)) {
            val item = this.entity ?: return
            if (TextUtils.equals(entity.data as String, item.packageName)) {
                if (AppUtils.isInstalled(item.packageName)) {
                    viewBinding.btnOperation.text = getString(R.string.app_open)
                } else {
                    viewBinding.btnOperation.text = getString(R.string.app_download)
                }
            }
        }
    }

    /**
     * Only COMPLETED and DOWNLOADING for this entity's file change the button. For example,
     * progress 57 shows "57". Paused or other statuses leave the last text in place.
     */
    override fun onDownloadUpdate(download: ApkRequest) {
        when (download.status) {
            DownloadStatus.COMPLETED, DownloadStatus.DOWNLOADING -> {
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

    /**
     * onStart disables the button while loading, and onSuccess binds the entity and enables it
     * again. The empty and failed handlers only set "unknown" text, so the button stays as onStart
     * left it. The failed handler also passes an AppException built from the error message to the
     * bind lambda.
     */
    override fun initData() {
        val liveData = viewModel.detailLiveData
        val builder = ResultBuilder<AppDetailEntity>()
        builder.onSuccess = {
            AppDetailStateLambda(this, 1).invoke()
            AppDetailBindLambda(this, 0).invoke(it)
            viewBinding.btnOperation.isEnabled = true
        }
        builder.onStart = {
            AppDetailStateLambda(this, 0).invoke()
            viewBinding.btnOperation.isEnabled = false
        }
        builder.onEmpty = {
            AppDetailStateLambda(this, 1).invoke()
            viewBinding.btnOperation.text = getString(R.string.all_unknown)
        }
        builder.onFailed = {
            AppDetailStateLambda(this, 1).invoke()
            viewBinding.btnOperation.text = getString(R.string.all_unknown)
            AppDetailBindLambda(this, 1).invoke(AppException(it.message))
        }
        liveData.observe(this, ResultObserver(builder))
    }

}
