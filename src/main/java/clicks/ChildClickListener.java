package clicks;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.youth.banner.adapter.u37f_2;

import app.serial.history.CmdTreeAdapter;
import app.serial.history.ItemProvider;

/**
 * Click on a child view a provider registered (its clickIds). The providers carry no handlers of
 * their own, so the tap acts on the row: a group row folds or unfolds.
 */
public final class ChildClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final CmdTreeAdapter adapter;
    public final ItemProvider provider;
    public final int kind;

    public ChildClickListener(BaseViewHolder holder, CmdTreeAdapter adapter, ItemProvider provider, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        u37f_2.toggle(holder, adapter);
    }
}
