package com.selrador.mdm.module.config.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SsidPwdEntity;

import java.util.List;

public final class SsidPwdAdapter extends com.chad.library.adapter.base.BaseQuickAdapter {
    @Override
    public final void convert(BaseViewHolder holder, Object item) {
        SsidPwdEntity entity = (SsidPwdEntity) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "item");
        // Each row shows two lines: "Ssid:" and the SSID, then the localized password label, a
        // colon and the password.
        holder.setText(R.id.itemString,
                TextUtils.concat("Ssid:", entity.getSsid(), "\n", getContext().getString(R.string.password), ":",
                entity.getPwd()));
    }

    public SsidPwdAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    // A new SSID/password pair goes to the end of the list, before the footer.
    public final void addEntity(SsidPwdEntity entity) {
        addData(entity);
    }

    // WifiView builds the "add" footer itself, as BaseQuickAdapter.addFooterView does, so it reads
    // and creates the adapter's own footer container. The library keeps that container in a private
    // field with no setter, so it is set by reflection.
    public final android.widget.LinearLayout getMFooterLayout() {
        return getFooterLayout();
    }

    public final void setMFooterLayout(android.widget.LinearLayout layout) {
        try {
            java.lang.reflect.Field field = com.chad.library.adapter.base.BaseQuickAdapter.class.getDeclaredField("mFooterLayout");
            field.setAccessible(true);
            field.set(this, layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("footer layout of BaseQuickAdapter not found", e);
        }
    }
}
