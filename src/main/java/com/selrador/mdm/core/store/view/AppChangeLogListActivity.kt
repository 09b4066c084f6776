/*
 * Shows the change log list for the app named by the "app_name" and "package_name" extras.
 * onCreate attaches a divider and the adapter to appChangeList, then hands a ChangeLogLoader to
 * CoroutineLauncher with viewModel.liveData as its target. initData wraps a RequestBuilder in a
 * FragmentObserver on that same LiveData: onGet fills the adapter from sdkLogList, onCollection
 * shows the AppException message in errorText, and onDone dismisses the progress.
 */
package com.selrador.mdm.core.store.view

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.BaseInitActivity
import app.mdm.device.FragmentObserver
import changelog.ChangeLogLoader
import changelog.ChangeLogViewModel
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.AppChangeLogEntity
import com.selrador.mdm.databinding.ActivityAppChangeLogBinding
import com.selrador.mdm.module.config.view.ConfigItemAdapter
import launcher.CoroutineLauncher
import state.RequestBuilder
import uiutil.ToastUtil
import win.regin.base.exception.AppException

/**
 * The change log list the detail screen opens with the app's "app_name" and "package_name": the
 * same list and request as AppChangeLogActivity, which is handed the whole AppDetailEntity instead.
 */
class AppChangeLogListActivity : BaseInitActivity() {

    private val viewModel: ChangeLogViewModel by viewModels()
    /**
     * Starts with no items; rows appear only when onGet passes the loaded sdkLogList to setList.
     */
    private val adapter = ConfigItemAdapter(null, R.layout.view_item_app_change_list_layout, 9)
    val binding: ActivityAppChangeLogBinding by lazy {
        // Bound lazily, on first access, to the view that ToastUtil.findRootView returns for
        // R.id.view_root.
        ActivityAppChangeLogBinding.bind(ToastUtil.findRootView(this, R.id.view_root))
    }

    override fun getLayoutId() = R.layout.activity_app_change_log

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.appChangeList.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.appChangeList.adapter = adapter
        // Missing extras are sent as empty strings; the server then answers with an empty list.
        val name = intent.getStringExtra("app_name").orEmpty()
        val packageName = intent.getStringExtra("package_name").orEmpty()
        CoroutineLauncher.launch(viewModel, ChangeLogLoader(viewModel, name, packageName, null, 0), viewModel.liveData)
    }

    override fun initData() {
        val states = RequestBuilder()
        states.onError = { showProgress() }
        // The cast throws ClassCastException if the payload is not an AppChangeLogEntity.
        states.onGet = { log: Any? -> adapter.setList((log as AppChangeLogEntity).sdkLogList) }
        // errorText stays visible once shown, because no callback here hides it again.
        states.onCollection = { e: Any? ->
            binding.errorText.text = (e as AppException).errorMessage
            binding.errorText.visibility = View.VISIBLE
        }
        states.onDone = { dismissProgress() }
        viewModel.liveData.observe(this, FragmentObserver(8, states))
    }
}
