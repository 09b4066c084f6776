/*
 * Lists unfinished download tasks and lets the user start, cancel or delete each one. onCreate
 * asks the download manager's fetch object for downloads in four statuses, posting the request on
 * its handler. The results reach the adapter through a ListCallback that wraps a
 * TaskUpdateHandler, which is built from a ViewUpdater and the view model. Row taps toggle a task
 * between states 3 and 2, and the delete button hands the task URL to the fetch object. Download
 * callbacks then update progress, speed and size in place while a download runs, and refresh the
 * row when it completes.
 */
package com.selrador.mdm.core.store.view

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.AppTaskEntity
import com.selrador.mdm.databinding.ActivityTaskBinding
import com.selrador.mdm.module.config.view.ConfigItemAdapter
import com.selrador.mdm.module.config.view.ListCallback
import com.selrador.mdm.module.config.view.ViewUpdater
import app.base.BaseInitActivity
import binding.withActivity
import app.download.ListHandler as DownloadAction
import app.download.DownloadCallback
import app.download.DownloadManager
import fetch.FetchTask
import app.context.AppContext
import manager.AppInstallManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import app.log.MdmDataUtils
import app.device4.DeviceInfoHelper
import com.chad.library.adapter.base.BaseQuickAdapter as ListAdapter
import request.ApkRequest
import androidx.lifecycle.ViewModelLazy
import shortcut.ShortcutListener
import u7de.u781_2 as ResultSource
import status.DownloadStatus
import uabd.TaskViewLambda
import uabd.ViewBindingLambda
import text.StringUtils
import util.AppUtils
import viewmodel.TaskUpdateHandler
import viewmodel.TaskViewModel

class TaskActivity: BaseInitActivity(), OnItemChildClickListener, DownloadCallback {

    private val viewModel = ViewModelLazy(TaskViewModel::class,TaskViewLambda(this,1) as () -> androidx.lifecycle.ViewModelStore, TaskViewLambda(this,0) as () -> androidx.lifecycle.ViewModelProvider.Factory, TaskViewLambda(this,2) as () -> androidx.lifecycle.viewmodel.CreationExtras)
    private val viewBinding: ActivityTaskBinding by withActivity(ViewBindingLambda(0))
    lateinit var mAdapter: ConfigItemAdapter

    override fun getLayoutId(): Int = R.layout.activity_task

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister call in onDestroy.
        AppInstallManager.getInstance().registerEventRefresh(this)

        mAdapter = ConfigItemAdapter(null, R.layout.view_item_app_task_layout, 10)
        viewBinding.rvDownload.setAdapter(mAdapter)

        // Shown while the adapter holds no data, which includes the case where no fetch object
        // exists and nothing is ever loaded.
        mAdapter.setEmptyView(R.layout.view_empty_task_layout)
        mAdapter.onItemChildClickListener = this
        mAdapter.addChildClickViewIds(R.id.appOperation, R.id.appDelete)

        (viewBinding.rvDownload.getItemAnimator() as DefaultItemAnimator).supportsChangeAnimations = false
        val taskViewModel = viewModel.value
        val viewUpdater = ViewUpdater(24, this)
        val downloadManager = DownloadManager.getInstance()
        val updateHandler = TaskUpdateHandler(viewUpdater, taskViewModel)
        val fetch = downloadManager.fetch
        // When the download manager has no fetch object, the task list is never requested and the
        // empty view stays.
        if (fetch != null) {
            synchronized(fetch.lock) {}
            val fetcher = downloadManager.fetch!!
            // Downloads that have not completed yet
            val statuses = listOf(DownloadStatus.DOWNLOADING, DownloadStatus.PAUSED, DownloadStatus.FAILED, DownloadStatus.QUEUED)
            val callback = ListCallback(8, updateHandler)
            // The query runs on the fetch object's handler rather than on this thread; its result
            // is delivered later through the callback chain.
            synchronized(fetcher.lock) {
                (fetcher.handler as ResultSource).post(FetchTask(fetcher, statuses, callback))
            }
        }
    }

    override fun onDestroy() {
        AppInstallManager.getInstance().unregisterEventRefresh(this)
        super.onDestroy()
    }

    override fun initData() {
    }

    /**
     * Only appOperation and appDelete were registered as child ids, so the else branch handles
     * delete.
     */
    override fun onItemChildClick(adapter: ListAdapter<*, *>, view: View, position: Int) {
        val appInfo = mAdapter.data[position] as AppTaskEntity
        if (view.id == R.id.appOperation) {
            val code = (mAdapter.data[position] as AppTaskEntity).state

            // A task in state 3 is set to 2 before the network check runs, so the row shows the
            // new state even while that check is pending.
            if (code == 3) {
                appInfo.state = 2

                val context = AppContext.getInstance().context
                DeviceInfoHelper.checkDownloadNetwork(context, supportFragmentManager, ShortcutListener(14, appInfo))
            } else if (code == 2) {
                appInfo.state = 3
                DownloadManager.getInstance().cancel(appInfo.appUrl)
            }
            mAdapter.notifyItemChanged(position)
        } else {
            val downloadManager = DownloadManager.getInstance()
            val appUrl = appInfo.appUrl
            val fetch = downloadManager.fetch
            if (fetch != null) {
                synchronized(fetch.lock) {}
                // The delete request goes to the fetch object with the task URL; if there is no
                // fetch object, only the row refresh below happens.
                downloadManager.fetch!!.execute(DownloadAction(downloadManager, appUrl, 2))
            }
            mAdapter.refreshItem(position)
        }
    }

    /**
     * Every update is logged, but only completed and downloading statuses change the list; all
     * others are ignored.
     */
    override fun onDownloadUpdate(download: ApkRequest) {
        MdmDataUtils.logInfo(StringUtils.concat("TaskActivity  onDownloadChanged  ", download.url, "  state ::",download.status.name))
        if (download.status == DownloadStatus.COMPLETED) {
            // Rows are matched by URL, and only the first row with that URL is refreshed.
            val appTaskEntity = mAdapter.data.firstOrNull {
                TextUtils.equals((it as AppTaskEntity).appUrl, download.url)
            } as AppTaskEntity?
            appTaskEntity?.let { entity ->
                val index = mAdapter.data.indexOf(entity)
                mAdapter.refreshItem(index)
            }
        }
        if (download.status == DownloadStatus.DOWNLOADING) {
            val appTaskEntity = mAdapter.data.firstOrNull {
                TextUtils.equals((it as AppTaskEntity).appUrl, download.url)
            } as AppTaskEntity?
            appTaskEntity?.let { entity ->
                val index = mAdapter.data.indexOf(entity)
                // The row takes the download's progress and status code, the formatted speed with
                // "/s" appended, and the formatted size.
                entity.progress = download.progress
                entity.state = download.status.code
                entity.convertSpeed = TextUtils.concat(AppUtils.formatSize(download.speed), "/s").toString()
                entity.downloadSize = AppUtils.formatSize(download.size)
                mAdapter.notifyItemChanged(index) // 强制更新进度
            }
        }
    }

}
