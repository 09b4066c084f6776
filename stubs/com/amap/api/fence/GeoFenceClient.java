// Stand-in for AMap's GeoFenceClient (com.amap.api:location, not served): circular fences through LocationManager proximity alerts.
package com.amap.api.fence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Round fences: each becomes a LocationManager proximity alert that broadcasts the action given to
 * createPendingIntent(), to this app only. The broadcast carries the fence's custom id under
 * {@link #BUNDLE_KEY_CUSTOMID} and, from the platform, whether the device entered or left under
 * LocationManager.KEY_PROXIMITY_ENTERING.
 *
 * The app makes a new client for every change and removes the old fence through it, so the
 * registered alerts are kept per process, not per client.
 */
public class GeoFenceClient {
    private static final String TAG = "GeoFenceClient";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    /** Alerts now registered in this process, by custom id. */
    private static final Map<String, PendingIntent> REGISTERED = new HashMap<>();

    private final Context context;
    private final List<Fence> pending = new ArrayList<>();
    private String action;
    private int activateAction = GEOFENCE_IN;

    private static final class Fence {
        final DPoint center;
        final float radius;
        final String customId;

        Fence(DPoint center, float radius, String customId) {
            this.center = center;
            this.radius = radius;
            this.customId = customId == null ? "" : customId;
        }
    }

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Adds a fence; it is armed once createPendingIntent() has named the broadcast. */
    public void addGeoFence(DPoint center, float radius, String customId) {
        Fence fence = new Fence(center, radius, customId);
        if (action == null) {
            pending.add(fence);
        } else {
            register(fence);
        }
    }

    /** Names the broadcast the fences send and arms those added so far. */
    public PendingIntent createPendingIntent(String action) {
        this.action = action;
        PendingIntent last = null;
        for (Fence fence : pending) {
            last = register(fence);
        }
        pending.clear();
        return last;
    }

    /**
     * Which transitions the app wants (GEOFENCE_IN | GEOFENCE_OUT | GEOFENCE_STAYED). Proximity
     * alerts always report both entering and leaving, so this is only recorded; the app asks for 3
     * (in and out), which is what they give.
     */
    public void setActivateAction(int action) {
        activateAction = action;
    }

    /** Removes every fence armed in this process. */
    public void removeGeoFence() {
        pending.clear();
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        synchronized (REGISTERED) {
            for (PendingIntent intent : REGISTERED.values()) {
                if (lm != null) {
                    lm.removeProximityAlert(intent);
                }
                intent.cancel();
            }
            REGISTERED.clear();
        }
    }

    private PendingIntent register(Fence fence) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        intent.putExtra(BUNDLE_KEY_CUSTOMID, fence.customId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            // The platform adds the entering/leaving extra, so the intent must stay mutable.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        PendingIntent broadcast = PendingIntent.getBroadcast(context, fence.customId.hashCode(), intent, flags);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return broadcast;
        }
        synchronized (REGISTERED) {
            PendingIntent old = REGISTERED.remove(fence.customId);
            if (old != null) {
                lm.removeProximityAlert(old);
            }
            try {
                lm.addProximityAlert(fence.center.getLatitude(), fence.center.getLongitude(), fence.radius, -1L, broadcast);
                REGISTERED.put(fence.customId, broadcast);
            } catch (SecurityException e) {
                Log.w(TAG, "no location permission, fence " + fence.customId + " not armed", e);
            }
        }
        return broadcast;
    }
}
