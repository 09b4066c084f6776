package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.serial.history.CmdTreeAdapter;

/**
 * The row long click CmdTreeAdapter installs when no long-click listener is set. The tree has no
 * long-press action, so it leaves the event unconsumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final CmdTreeAdapter adapter;
    public final int kind;

    public ItemLongClickListener(BaseViewHolder holder, CmdTreeAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
