package com.selrador.mdm.core.entity;

import androidx.annotation.Keep;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.device4.SystemInfo;
import app.logging.BaseScreen;

/**
 * The envelope of the uploads that carry a payload (device info, app list, permissions, charge
 * records): the device's id and language beside the payload, like the other *Params entities.
 */
@Keep
public final class BaseRequestEntity {
    private final String imei;
    private final String language;
    private final Object data;

    public BaseRequestEntity(Object data) {
        this.imei = MdmManager.getInstance().getMdmId();
        this.language = SystemInfo.getDefaultLocale().getLanguage();
        this.data = data;
    }

    public final String getImei() {
        return this.imei;
    }

    public final String getLanguage() {
        return this.language;
    }

    public final Object getData() {
        return this.data;
    }

    @Override
    public String toString() {
        return BaseScreen.toJson2(this);
    }
}
