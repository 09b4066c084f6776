/*
 * Tab strip in which a clicked child's view id doubles as a page index. The click is forwarded to
 * the host activity's view model and pager, and then the selected state moves to the clicked
 * child.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.selrador.mdm.core.store.main.AppMainActivity;
import com.selrador.mdm.module.config.view.ConfigAdapter;

import app.binding.ItemCounter;

public class AppMainTabLayout extends LinearLayout implements View.OnClickListener {
    public ConfigAdapter presenter;

    public AppMainTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ConfigAdapter configAdapter = this.presenter;
        if (configAdapter != null) {
            int id = view.getId();
            // Throws ClassCastException if the adapter's host is not an AppMainActivity.
            com.selrador.mdm.core.store.main.AppMainActivity appMainActivity = (com.selrador.mdm.core.store.main.AppMainActivity) configAdapter.host;
            ((ItemCounter) appMainActivity.viewModel.getValue()).count = id;
            // Passing false skips the smooth-scroll animation, so the pager jumps straight to the
            // tab's index.
            appMainActivity.getBinding().viewPager.setCurrentItem(id, false);
        }
        // This runs even when presenter is null, so the highlight still changes without any page
        // switch.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
        view.setSelected(true);
    }
}
