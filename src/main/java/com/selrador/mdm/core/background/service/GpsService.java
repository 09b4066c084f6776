package com.selrador.mdm.core.background.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

import app.receiver.GpsLocationListener;
import app.receiver.DispatchReceiver;

import app.storage2.MdmUtils;

/**
 * Runs repeating AMap location updates and keeps a screen on/off receiver registered for the
 * service's lifetime.
 */
public final class GpsService extends Service {
    public static final int defaultFlag = 0;
    public AMapLocationClient locationClient;
    /**
     * Overwritten by startLocating before the client uses it.
     */
    public long intervalMillis = 360000;
    public final DispatchReceiver screenReceiver = new DispatchReceiver(0, this);
    public final GpsLocationListener locationListener = new GpsLocationListener();

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public final void onCreate() {
        super.onCreate();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        registerReceiver(this.screenReceiver, intentFilter);
        startLocating();
    }

    @Override // android.app.Service
    public final void onDestroy() {
        // Stops updates before destroying the client, then drops the reference so no destroyed
        // client is reused.
        unregisterReceiver(this.screenReceiver);
        AMapLocationClient aMapLocationClient = this.locationClient;
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();
        }
        AMapLocationClient aMapLocationClient2 = this.locationClient;
        if (aMapLocationClient2 != null) {
            aMapLocationClient2.onDestroy();
        }
        this.locationClient = null;
        super.onDestroy();
    }

    public final void startLocating() {
        // mdmDuration is stored in seconds. The default 3600 gives 3,600,000 ms, one hour between
        // fixes.
        this.intervalMillis = ((Number) MdmUtils.getPreference("mdmDuration", 3600)).longValue() * 1000;
        AMapLocationClient aMapLocationClient = new AMapLocationClient(this);
        this.locationClient = aMapLocationClient;
        aMapLocationClient.setLocationListener(this.locationListener);
        AMapLocationClientOption aMapLocationClientOption = new AMapLocationClientOption();
        aMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        aMapLocationClientOption.setGpsFirst(false);
        aMapLocationClientOption.setHttpTimeOut(30000L);
        aMapLocationClientOption.setInterval(this.intervalMillis);
        aMapLocationClientOption.setNeedAddress(true);
        // Repeating mode, so the interval above applies.
        aMapLocationClientOption.setOnceLocation(false);
        aMapLocationClientOption.setOnceLocationLatest(false);
        // A static setter, so it applies to every AMapLocationClient in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        aMapLocationClientOption.setWifiScan(true);
        aMapLocationClientOption.setLocationCacheEnable(true);
        aMapLocationClientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
        aMapLocationClientOption.setSensorEnable(true);
        AMapLocationClient aMapLocationClient2 = this.locationClient;
        if (aMapLocationClient2 != null) {
            aMapLocationClient2.setLocationOption(aMapLocationClientOption);
        }
        AMapLocationClient aMapLocationClient3 = this.locationClient;
        if (aMapLocationClient3 != null) {
            aMapLocationClient3.startLocation();
        }
    }
}
