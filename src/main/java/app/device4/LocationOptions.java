/*
 * Builds options for a single high-accuracy AMap fix with address lookup and Chinese geocoding, a
 * 30-second HTTP timeout, and Wi-Fi scanning, sensors and the location cache enabled.
 */
package app.device4;

import com.amap.api.location.AMapLocationClientOption;

public abstract class LocationOptions {
   public static final AMapLocationClientOption createLocationOptions() {
      AMapLocationClientOption option = new AMapLocationClientOption();
      option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      option.setGpsFirst(false);
      option.setHttpTimeOut(30000L);
      option.setOnceLocation(true);
      option.setNeedAddress(true);
      option.setOnceLocationLatest(true);
      // This setter is static, so the HTTP protocol applies to every client in the process, not
      // only to the returned option.
      AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
      option.setSensorEnable(true);
      option.setWifiScan(true);
      option.setLocationCacheEnable(true);
      option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
      return option;
   }
}
