/*
 * Shows a searchable, expandable tree of command groups and methods and runs the method the user
 * taps. AnnoManager supplies the data: group lists at start and when the query is cleared, method
 * lists when a query is submitted, each delivered through a GroupListCallback bound to this
 * activity. createAdapter must have built mAdapter before onCreate touches it, and it registers
 * this activity as an invoke callback that onDestroy removes again. A tapped leaf either runs at
 * once or opens a CommandDialog for its child entries, and results come back through showMessage
 * as a text dialog.
 */
package com.selrador.mdm.module.config.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.DividerItemDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import base.MdmActivity
import callback.InvokeCallback
import com.selrador.mdm.R
import com.selrador.mdm.databinding.ActivityMdmFunctionBinding
import com.selrador.mdm.module.config.annotation.action.AnnoManager
import common.CommandDialog
import chooser.FileChooserDialog as FilePickerDialog
import common.GroupListCallback
import dialog.TextDialog
import app.logging.toJson
import ext.viewBinding
import com.chad.library.adapter.base.listener.OnItemClickListener
import log.logInfo
import app.callback.BaseListener
import model.MethodInfo as CmdNode
import com.chad.library.adapter.base.entity.node.BaseExpandNode as ExpandNode
import mvp.MdmPresenter
import network.NetworkService
import com.chad.library.adapter.base.entity.node.BaseNode
import picker.FileSelectedCallback as IntentExtraCallback
import search.QueryTextListener
import app.storage2.MdmUtils
import app.serial.history.CmdTreeAdapter
import app.serial.history.ItemProvider
import util.parseCommand
import util.toCommandTree

class MdmFunctionActivity : MdmActivity<MdmPresenter>(), InvokeCallback, OnItemClickListener, QueryTextListener {

    val viewBinding: ActivityMdmFunctionBinding by viewBinding(ActivityMdmFunctionBinding::bind)

    override val layoutId: Int
        get() = R.layout.activity_mdm_function

    lateinit var mAdapter: CmdTreeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the base class inflates
        // the layout.
        setTheme(R.style.MdmFunction)
        super.onCreate(savedInstanceState)
        viewBinding.rvFunction.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mAdapter.onItemClickListener = this
        // The int passed to GroupListCallback differs per caller: 0 here, 1 after clearing the
        // search and 2 for a submitted query.
        AnnoManager.getGroupList(GroupListCallback(this, 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_local_setting, menu)
        (menu.findItem(R.id.search).actionView as SearchView).apply {
            setOnQueryTextListener(this@MdmFunctionActivity)
            // The search field is looked up by the support library's internal id, and the safe
            // call skips the colour change if that view is absent.
            findViewById<SearchView.SearchAutoComplete>(R.id.search_src_text)?.setTextColor(
                this@MdmFunctionActivity.resources.getColor(
                    android.R.color.white,
                    null
                )
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        AnnoManager.getInstance().removeShowInvokeCallback(this)
        // getPreference returns an untyped value that is cast to Boolean; with the default true,
        // the service is closed only when the stored flag is false.
        if (!(MdmUtils.getPreference("mdmNetworkShouldConfig", true) as Boolean)) {
            NetworkService.close()
        }
        super.onDestroy()
    }

    override fun createAdapter() {
        mAdapter = CmdTreeAdapter(1)
        mAdapter.registerProvider(ItemProvider(2))
        mAdapter.registerProvider(ItemProvider(3))
        viewBinding.rvFunction.adapter = mAdapter
        mAdapter.setEmptyView(R.layout.view_empty_loading_layout)
        AnnoManager.getInstance().addShowInvokeCallback(this)
    }

    override fun createPresenter(): MdmPresenter = MdmPresenter(7, false)

    fun showMessage(cmdText: Any?) {
        // Listener objects are ignored and strings shown as they are. Any other value is shown as
        // JSON, unless its JSON equals that of a bare Any(), in which case the completion message
        // is shown instead.
        val content = when (cmdText) {
            is BaseListener -> return
            is String -> cmdText
            else -> (if (TextUtils.equals(Any().toJson(), cmdText.toJson()))
                getString(R.string.config_config_complete) else cmdText.toJson())!!
        }
        TextDialog(content).show(supportFragmentManager, MdmFunctionActivity::class.java.name)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // A node with children is treated as a group and only toggles between expanded and
        // collapsed. Only a node without children is cast to a command and executed.
        val node = mAdapter.data[position] as BaseNode
        val list = node.childNode
        if (!list.isNullOrEmpty()) {
            if ((node as ExpandNode).isExpanded) {
                mAdapter.collapseNode(position)
            } else {
                mAdapter.expandNode(position)
            }
            return
        }
        val cmdNode = node as CmdNode
        val cmdText = cmdNode.command
        // The command text is parsed into a tree only for a readable log line; if parsing throws,
        // the raw text is logged instead.
        runCatching {
            val commandTree = toCommandTree(cmdText)
            logInfo("执行了方法:${parseCommand(commandTree, null)}")
        }.onFailure {
            logInfo("执行了方法:$cmdText")
        }
        // Without a host activity from the presenter, nothing runs.
        val activity = presenter.activity ?: return
        cmdNode.host = activity
        val nodeList = cmdNode.children
        // A command without children needs no input, so it runs directly. Otherwise the dialog
        // gathers values for the children first.
        if (nodeList.isEmpty()) {
            cmdNode.run()
        } else {
            CommandDialog(activity, nodeList, cmdNode).show()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.import_setting -> presenter.activity?.let {
                FilePickerDialog(
                    arrayOf(".json"),
                    IntentExtraCallback(12)
                ).show(it.supportFragmentManager, MdmFunctionActivity::class.java.name)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChanged(newText: String) {
        // Only an emptied query matters here: it reloads the full group list. Non-empty edits wait
        // for submit.
        if (TextUtils.isEmpty(newText)) {
            mAdapter.setList(null)
            AnnoManager.getGroupList(GroupListCallback(this, 1))
        }
    }

    override fun onQueryTextSubmitted(query: String) {
        // The list is cleared first, so old groups do not stay visible while the method search is
        // pending.
        mAdapter.setList(null)
        AnnoManager.getMethodList(query, GroupListCallback(this, 2))
    }
}
