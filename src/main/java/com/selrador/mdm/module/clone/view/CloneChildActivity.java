/*
 * Runs the receiving side of a device clone: the screen scans a QR code, turns its JSON text into
 * a CloneConnectEntity, and joins the Wi-Fi network it names. onCreate turns Wi-Fi on and mobile
 * data off, and registers the CloneWifiPresenter with AppInstallManager; onDestroy unregisters it.
 * onStart and onStop start and stop the QR view. initView makes this activity the view's delegate.
 * handleScanResult stores the server address in CloneSession before asking MdmManager to connect.
 */
package com.selrador.mdm.module.clone.view;

import android.os.Bundle;

import androidx.recyclerview.widget.u78d;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.CloneConnectEntity;
import com.selrador.mdm.core.entity.WifiEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityCloneChildBinding;
import com.selrador.mdm.module.clone.presenter.CloneChildPresenter$connectToAp$$inlined$toJsonObject$1;
import com.selrador.mdm.module.config.view.BindingFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import app.clone.CloneWifiPresenter;
import app.clone.WifiConnectListenerStub;

import config.CloneSession;

import manager.AppInstallManager;

import fragment.ActivityBinding;

import com.google.gson.Gson;

import app.model.PackageItem;

import mvp.RequestBuilder;

import json.JsonUtils;
import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

import scan.ScanDelegate;

import app.logging.BaseScreen;

import app.system.SoundPlayer;

import text.StringUtils;

import util.AppUtils;
public final class CloneChildActivity extends RequestBuilder implements ScanDelegate {

    /**
     * Holds the view binding, which getViewBinding reads through this delegate using properties[0]
     * as the property key.
     */
    public final ActivityBinding viewBinding$delegate =
            BaseScreen.withActivity(this, new BindingFactory(23));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy, and both use the
        // presenter cast from mPresenter.
        CloneWifiPresenter cloneWifiPresenter = (CloneWifiPresenter) mPresenter;
        AppInstallManager.getInstance().register(cloneWifiPresenter);
        AppUtils.getWifiManager().setWifiEnabled(true);
        // Mobile data is switched off through MdmManager while this screen waits to join the clone
        // network.
        MdmManager.getInstance().setDataEnabled(false);
    }

    @Override
    public void onDestroy() {
        CloneWifiPresenter cloneWifiPresenter = (CloneWifiPresenter) mPresenter;
        AppInstallManager.getInstance().unregister(cloneWifiPresenter);
        // The QR view is shut down after the presenter is unregistered, and super.onDestroy runs
        // last.
        QRCodeView qrView = getViewBinding().qrView;
        qrView.ԭ();
        qrView.ވ = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        getViewBinding().qrView.ԫ();
        QRCodeView qrView = getViewBinding().qrView;
        qrView.މ = true;
        qrView.ԫ();
        // Ask for a single preview frame to decode once the preview is running
        if (qrView.މ && qrView.ކ.ԩ()) {
            // Exceptions from the camera call are printed and swallowed, so a failure here does
            // not end onStart; the screen then simply gets no decode request.
            try {
                qrView.ޅ.setOneShotPreviewCallback(qrView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        // The QR view is stopped before super.onStop, the reverse order of onStart.
        getViewBinding().qrView.ԭ();
        super.onStop();
    }

    /**
     * Handles one decoded payload: plays a sound, hides progress, stores the server address in
     * CloneSession, then starts the Wi-Fi connection.
     */
    @Override
    public void handleScanResult(String result) {
        SoundPlayer.playSound(3);
        hideProgress();
        CloneWifiPresenter cloneWifiPresenter = (CloneWifiPresenter) mPresenter;
        CloneConnectEntity cloneEntity = null;
        // Parse the scanned JSON into the connection entity
        if (CloneConnectEntity.class.isArray()) {
            Object fromJson = new Gson()
                    .fromJson(result, new CloneChildPresenter$connectToAp$$inlined$toJsonObject$1().getType());
            cloneEntity = (CloneConnectEntity) fromJson;
        } else {
            // The raw type of the type token decides the parse. A List raw type goes through
            // fromJsonType with the full generic type; any other type is read directly as a
            // CloneConnectEntity.
            Type type = new CloneChildPresenter$connectToAp$$inlined$toJsonObject$1().getType();
            ParameterizedType parameterizedType = null;
            if (type instanceof ParameterizedType) {
                parameterizedType = (ParameterizedType) type;
            }
            Type rawType = parameterizedType == null ? null : parameterizedType.getRawType();
            if (Intrinsics.areEqual(rawType, List.class)) {
                cloneEntity = (CloneConnectEntity) JsonUtils.fromJsonType(result, type);
            } else {
                //这里就是想要的 CloneConnectEntity
                cloneEntity = (CloneConnectEntity) JsonUtils.fromJsonClass(CloneConnectEntity.class, result);
            }
        }
        // If parsing gives null, every read of entity below falls back to null. The label,
        // CloneSession and WifiEntity then get nulls instead of the code throwing here.
        CloneConnectEntity entity = cloneEntity;
        // The presenter's wifiItem is used as a PackageItem whose label gets the SSID wrapped in
        // double quotes, so an SSID of Lab gives a label of "Lab" with the quotes included.
        PackageItem packageItem = (PackageItem) cloneWifiPresenter.wifiItem;
        packageItem.label = StringUtils.concat("\"", entity == null ? null : entity.getSsid(), "\"");
        // The server IP and port are written to the shared CloneSession before connecting, so they are
        // already set when the connect listener runs.
        CloneSession.getInstance().serverIp = entity == null ? null : entity.getServerIp();
        CloneSession.getInstance().serverPort = entity == null ? null : entity.getServerPort();
        // The WifiEntity carries the scanned SSID and pre-shared key, and WifiConnectListenerStub
        // wraps the same presenter used above.
        MdmManager.getInstance().connect2Wifi(new WifiEntity(entity == null ? null : entity.getSsid(), entity == null ? null : entity.getPreSharedKey(), null, 4, null), new WifiConnectListenerStub(cloneWifiPresenter));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_child;
    }

    @Override
    public void initView() {
        // The activity is a ScanDelegate, and setting it as the QR view's delegate is how
        // handleScanResult is reached.
        getViewBinding().qrView.setDelegate(this);
    }

    @Override
    public u78d createPresenter() {
        // Every lifecycle method here casts mPresenter to CloneWifiPresenter, the type this
        // factory returns.
        return new CloneWifiPresenter(7, false);
    }

    public final ActivityCloneChildBinding getViewBinding() {
        return (ActivityCloneChildBinding) this.viewBinding$delegate.getValue(this, properties[0]);
    }

    /**
     * Holds the single KProperty for viewBinding that getViewBinding passes to the delegate.
     */
    public static final KProperty[] properties = {
            new PropertyReference1Impl(CloneChildActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCloneChildBinding;", 0)
    };
}
