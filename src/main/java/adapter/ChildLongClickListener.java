package adapter;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.serial.history.CmdTreeAdapter;
import app.serial.history.ItemProvider;

/**
 * Long click on a child view a provider registered (its longClickIds). No provider has a
 * long-press action, so the event is left unconsumed.
 */
public final class ChildLongClickListener implements View.OnLongClickListener {
    public final BaseViewHolder holder;
    public final CmdTreeAdapter adapter;
    public final ItemProvider provider;

    public ChildLongClickListener(BaseViewHolder holder, CmdTreeAdapter adapter, ItemProvider provider) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
