/*
 * RecyclerView of clone items whose adapter holds an EmptyView header showing the
 * connect_pda_child text.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import util.AppUtils;
public class CloneConnectedView extends RecyclerView {
    /**
     * Both values are converted from dp once, at class load.
     */
    public static final int spacingLarge = AppUtils.dpToPx(20.0f);
    public static final int spacingSmall = AppUtils.dpToPx(5.0f);
    public final ConfigItemAdapter adapter = new ConfigItemAdapter(null, R.layout.view_item_clone_single_layout, 15);

    public CloneConnectedView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        EmptyView emptyView = new EmptyView(context);
        emptyView.text.setText(R.string.connect_pda_child);
        // The header is added before setAdapter, so it is present from the first layout.
        this.adapter.addHeaderView(emptyView);
        setAdapter(this.adapter);
    }
}
