package com.selrador.mdm.module.config.view;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SsidPwdEntity;

import java.util.List;

public final class SsidPwdAdapter extends app.list.ListAdapter {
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
}
