/*
 * List adapter that binds each GpioInfo item's number and state into a row layout chosen by the
 * caller.
 */
package app.gpio;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.power.GpioInfo;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GpioAdapter extends BaseQuickAdapter {
    public GpioAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        GpioInfo info = (GpioInfo) item;
        holder.setText(R.id.gpioNumber, info.getNumber());
        // Only state 1 shows the high string; every other value, including -1 for no selection,
        // shows low.
        holder.setText(R.id.gpioState, info.getState() == 1 ? R.string.high : R.string.low);
    }
}
