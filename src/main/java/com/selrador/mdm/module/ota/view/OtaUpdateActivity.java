/*
 * Displays an OTA update's change log and mirrors the progress of its download as reported by the
 * shared install manager. In onCreate the activity adds itself to the manager's callback list
 * once, reads the update entity from the intent extra, and gives the two buttons
 * OtaUpdateClickListener instances with arguments 0 and 1. onDestroy removes it from that list.
 * Download events are filtered by URL, so only events for this entity's download change the views,
 * and the download button's text follows the reported status. Every view access goes through
 * getBinding.
 */
package com.selrador.mdm.module.ota.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.OtaUpdateEntity;
import com.selrador.mdm.databinding.ActivityOtaUpdateBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import java.util.ArrayList;

import kotlin.reflect.KProperty;

import app.download.DownloadCallback;

import fragment.ActivityBinding;

import bindings.ViewBindings;

import base.BaseBindingActivity;

import manager.AppInstallManager;

import util.AppUtils;
import app.ota.ui.OtaUpdateClickListener;

import util.CommonUtils;
import toast.ToastUtil;

import kotlin.jvm.internal.PropertyReference1Impl;

import request.ApkRequest;

public final class OtaUpdateActivity extends BaseBindingActivity implements DownloadCallback {

    public final ActivityBinding binding = ViewBindings.withActivity(this, new BindingFactory(22));
    /**
     * Holds the update read from the intent, or null when the extra lookup returns nothing. When
     * it is null, no change log is shown and only an event whose URL is also null passes the
     * filter.
     */
    public OtaUpdateEntity updateEntity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList downloadCallbacks = AppInstallManager.getInstance().downloadCallbacks;
        // The contains check keeps a repeated onCreate on the same instance from adding it twice
        // and receiving each event more than once.
        if (!downloadCallbacks.contains(this)) {
            downloadCallbacks.add(this);
        }
        updateEntity = (OtaUpdateEntity) AppUtils.getParcelableExtraCompat(getIntent(), "mdm/pdaVersion/", OtaUpdateEntity.class);
        getBinding().download.setOnClickListener(new OtaUpdateClickListener(this, 0));
        getBinding().downloadBrowser.setOnClickListener(new OtaUpdateClickListener(this, 1));
        OtaUpdateEntity updateEntity = this.updateEntity;
        if (updateEntity != null) {
            String changeLog = updateEntity.getChangeLog();
            if (changeLog != null) {
                getBinding().changeLog.setText(changeLog);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Removes the activity before the base teardown so the manager stops calling into it after
        // destroy, and so the shared list does not keep the instance reachable.
        AppInstallManager.getInstance().downloadCallbacks.remove(this);
        super.onDestroy();
    }

    @Override
    public final void onDownloadUpdate(ApkRequest download) {
        String string = download.url;
        OtaUpdateEntity updateEntity = this.updateEntity;
        // TextUtils.equals treats two nulls as equal, so an event with a null URL is still handled
        // when the entity or its URL is null.
        if (TextUtils.equals(string, updateEntity != null ? updateEntity.getUrl() : null)) {
            switch (download.status.ordinal()) {
                // Progress branch: hides the change log, shows the progress bar and the formatted
                // speed with "/s" appended, and sets the button text to pause.
                case 2:
                    getBinding().changeLogLayout.setVisibility(View.GONE);
                    getBinding().downloadProgress.setVisibility(View.VISIBLE);
                    getBinding().downloadProgress.setProgress(download.getProgress());
                    getBinding().downloadSpeed.setText(TextUtils.concat(CommonUtils.formatFileSize(download.speed), "/s"));
                    getBinding().download.setText(R.string.pause);
                    return;
                // Error branch: shows a toast and sets the button text back to download.
                case 3:
                    ToastUtil.show(R.string.app_download_error);
                    getBinding().download.setText(R.string.download);
                    return;
                // Completion branch: the bar is set to 100 whatever progress the event reports,
                // and the button text becomes install.
                case 4:
                    getBinding().changeLogLayout.setVisibility(View.GONE);
                    getBinding().downloadProgress.setVisibility(View.VISIBLE);
                    getBinding().download.setText(R.string.install);
                    getBinding().downloadProgress.setProgress(100.0f);
                    return;
                case 6:
                    getBinding().download.setText(R.string.download);
                    return;
                // Any other status leaves the views unchanged.
                default:
                    return;
            }
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ota_update;
    }

    /**
     * Reads the binding from the delegate, keyed by delegatedProperties[0].
     */
    public final ActivityOtaUpdateBinding getBinding() {
        KProperty property = delegatedProperties[0];
        return (ActivityOtaUpdateBinding) binding.getValue(this, property);
    }

    /**
     * Filled once at class load, so getBinding can always index element 0.
     */
    public static final KProperty[] delegatedProperties;
    static {
        PropertyReference1Impl pr = new PropertyReference1Impl(OtaUpdateActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityOtaUpdateBinding;", 0);
        delegatedProperties = new KProperty[]{pr};
    }
}
