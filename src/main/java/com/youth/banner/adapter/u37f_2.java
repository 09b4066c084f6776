package com.youth.banner.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.serial.history.CmdTreeAdapter;

/**
 * The row click CmdTreeAdapter installs when no item click listener is set (kind 2): a group row
 * folds or unfolds; other rows do nothing.
 */
public final class u37f_2 implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final int kind;
    public final CmdTreeAdapter adapter;

    public u37f_2(BaseViewHolder holder, int kind, CmdTreeAdapter adapter) {
        this.holder = holder;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        toggle(holder, adapter);
    }

    /** Folds or unfolds the group row of holder; shared with the child-view clicks. */
    public static void toggle(BaseViewHolder holder, CmdTreeAdapter adapter) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter positions count the header row, data positions do not.
        position -= adapter.getHeaderLayoutCount();
        if (position < 0 || position >= adapter.getData().size()) {
            return;
        }
        Object node = adapter.getData().get(position);
        if (node instanceof BaseExpandNode) {
            if (((BaseExpandNode) node).isExpanded()) {
                adapter.collapseNode(position);
            } else {
                adapter.expandNode(position);
            }
        }
    }
}
