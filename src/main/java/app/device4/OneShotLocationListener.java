/*
 * Listener that hands one successful AMap fix to an ActionHandler and then shuts the client down,
 * whatever the outcome.
 */
package app.device4;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import app.gpio.ActionHandler;

public final class OneShotLocationListener implements AMapLocationListener {
   public final ActionHandler callback;
   public final AMapLocationClient client;

   public OneShotLocationListener(ActionHandler callback, AMapLocationClient client) {
      this.callback = callback;
      this.client = client;
   }

   public final void onLocationChanged(AMapLocation location) {
      // Error code 0 means success; failed fixes are dropped without notifying the handler.
      if (location.getErrorCode() == 0) {
         this.callback.invoke(location);
      }

      // Stops and destroys the client on the first callback, so the client cannot be reused
      // afterwards.
      this.client.stopLocation();
      this.client.onDestroy();
   }
}
