/*
 * Handles the two buttons of the add-Wi-Fi fragment, the type chosen when the listener is built
 * deciding which. Type 0 reads the SSID and password fields into an SsidPwdEntity, passes it to
 * the fragment's owner callback, then dismisses; every other type only dismisses.
 */
package com.selrador.mdm.module.config.view;

import android.view.View;

import com.selrador.mdm.core.entity.SsidPwdEntity;

import app.device4.TextViewUtils;

public final class SaveWifiClickListener implements View.OnClickListener {

    public final int type;

    public final MdmFuncAddWifiFragment holder;

    public SaveWifiClickListener(MdmFuncAddWifiFragment holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The text fields are read and the callback invoked before dismiss is called.
                holder.owner.invoke(new SsidPwdEntity(TextViewUtils.getTextString(holder.getBinding().ssid), TextViewUtils.getTextString(holder.getBinding().password)));
                holder.dismiss();
                return;
            default:
                holder.dismiss();
                return;
        }
    }
}
