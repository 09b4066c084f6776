package trigger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.TriggerEntity;

import android.text.TextUtils;

import util.AppUtils;

/**
 * Rows of triggers a key can start, one translated name per row. The trigger the key starts now
 * (same content as its startTriggerContent) carries the selection mark.
 */
public final class TriggerAdapter extends BaseQuickAdapter<TriggerEntity, BaseViewHolder> {

    public final KeyMapEntity current;
    // 1 marks the key's current trigger; any other mode shows the rows without a mark.
    public final int mode;

    public TriggerAdapter(KeyMapEntity current, int mode) {
        super(R.layout.view_item_key_func_layout, null);
        this.current = current;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, TriggerEntity item) {
        String name = item.getTriggerName();
        String shown;
        try {
            shown = AppUtils.translate(name);
        } catch (RuntimeException e) {
            // A name without a translation is shown as stored.
            shown = name;
        }
        holder.setText(R.id.funcName, shown);
        boolean selected = mode == 1 && current != null
                && TextUtils.equals(current.getStartTriggerContent(), item.getTriggerContent());
        holder.setVisible(R.id.imgSelect, selected);
    }
}
