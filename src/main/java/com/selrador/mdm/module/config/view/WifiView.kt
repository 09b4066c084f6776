/*
 * Edits a list of Wi-Fi SSID/password pairs as one input field. createView builds a title, a
 * RecyclerView bound to a pair adapter and an "add" footer button. The button opens an add dialog
 * whose result returns through addEntityToAdapter. Tapping a row deletes it, and getValue wraps
 * the JSON of the current rows in a WifiSsidPwdInfo.
 */
package com.selrador.mdm.module.config.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.SsidPwdEntity
import com.selrador.mdm.core.entity.WifiSsidPwdInfo
import app.logging.toJson
import com.chad.library.adapter.base.listener.OnItemClickListener
import model.ViewParams
import util.dp
import util.getTopActivity

@Keep
class WifiView(context: Context) : BaseInputView(context), OnItemClickListener,
    View.OnClickListener {

    private lateinit var mAdapter: SsidPwdAdapter

    override fun createView(paramsEntity: ViewParams) {
        // The adapter starts with no data; rows appear only through addEntityToAdapter.
        mAdapter = SsidPwdAdapter(R.layout.view_item_single_text_start_view_layout, null)
        mAdapter.setOnItemClickListener(this)
        val titleView = TextView(context).apply {
            text = paramsEntity.title()
        }
        // With zero width and weights 1 and 2, a horizontal parent gives the title one third of
        // the spare width and the list two thirds.
        val titleParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 1.0f
        }
        addView(titleView, titleParams)

        val listRv = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        val listParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            weight = 2.0f
        }
        addView(listRv, listParams)
        val footView = TextView(context).apply {
            // dp turns 8 density-independent units into pixels, used for all four paddings.
            val padding = 8f.dp
            setPadding(padding, padding, padding, padding)
            setBackgroundResource(R.drawable.bg_button_normal)
            gravity = Gravity.CENTER
            setText(R.string.add_item)
            setOnClickListener(this@WifiView)
        }
        // Append the "add" button to the adapter's footer layout, creating the layout on first use
        if (mAdapter.mFooterLayout == null) {
            mAdapter.mFooterLayout = LinearLayout(footView.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        val footerLayout = mAdapter.mFooterLayout!!
        footerLayout.addView(footView, footerLayout.childCount)
        // A footer row is announced only when this button is the footer's first child. Its
        // position follows the data rows and an optional header, so 3 rows plus a header give
        // position 4. No insert is announced while an empty view is shown.
        if (footerLayout.childCount == 1) {
            val position = if (mAdapter.hasEmptyView()) {
                -1
            } else {
                mAdapter.data.size + (if (mAdapter.hasHeaderLayout()) 1 else 0)
            }
            if (position != -1) {
                mAdapter.notifyItemInserted(position)
            }
        }
    }

    override fun getValue(): Any {
        // The rows are serialized at call time, so later edits are not reflected in an earlier
        // result.
        return WifiSsidPwdInfo(mAdapter.data.toJson())
    }

    /**
     * Any list, even an empty one, counts as valid input.
     */
    override fun isValid(): Boolean = true

    override fun onClick(v: View?) {
        // ViewUpdater receives this view with kind 0 so the dialog's result can be routed back to
        // this instance.
        MdmFuncAddWifiFragment(ViewUpdater(0, this)).show(
            (getTopActivity() as FragmentActivity).supportFragmentManager,
            WifiView::class.java.name
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Deletion happens on a single tap, with no confirmation.
        mAdapter.remove(position)
    }

    companion object {
        // The add dialog's result handler (ViewUpdater kind 0) hands the entered pair here.
        @JvmStatic
        fun addEntityToAdapter(view: WifiView, entity: SsidPwdEntity): Any {
            view.mAdapter.addEntity(entity)
            return Unit
        }
    }
}
