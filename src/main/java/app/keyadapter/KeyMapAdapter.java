package app.keyadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.room.KeyMapEntity;

import java.util.Objects;

/**
 * Rows of keys a key can be remapped to, one name per row. The key's current target (its
 * keyNewCode) carries the selection mark, so the dialog opens showing what is set now.
 */
public final class KeyMapAdapter extends BaseQuickAdapter<KeyMapEntity, BaseViewHolder> {

    public final KeyMapEntity current;
    // 0 marks the current target; any other mode shows the rows without a mark.
    public final int mode;

    public KeyMapAdapter(KeyMapEntity current, int mode) {
        super(R.layout.view_item_key_func_layout, null);
        this.current = current;
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder holder, KeyMapEntity item) {
        holder.setText(R.id.funcName, item.getKeyName());
        boolean selected = mode == 0 && current != null
                && Objects.equals(current.getKeyNewCode(), item.getKeyCode());
        holder.setVisible(R.id.imgSelect, selected);
    }
}
