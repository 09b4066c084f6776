// Stand-in for MediaTek's WifiHotspotManager (mediatek.net.wifi, part of the MTK ROM framework, in no registry): the hotspot's MAC allow list.
package mediatek.net.wifi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * On an MTK device the ROM hands this out through WifiManager.getWifiHotspotManager(); the app
 * reaches it by reflection only. Here it keeps the allow list in memory: the allowed clients and
 * whether every device may join.
 */
public class WifiHotspotManager {
    private final Map<String, HotspotClient> allowed = new LinkedHashMap<>();
    private boolean allDevicesAllowed = true;

    public List<HotspotClient> getAllowedDevices() {
        return new ArrayList<>(allowed.values());
    }

    public void allowDevice(String deviceAddress, String name) {
        allowed.put(deviceAddress, new HotspotClient(deviceAddress, name));
    }

    public void disallowDevice(String deviceAddress) {
        allowed.remove(deviceAddress);
    }

    // The second flag says whether clients already connected are kept; this stand-in has none.
    public void setAllDevicesAllowed(boolean enabled, boolean allowAllConnectedDevices) {
        allDevicesAllowed = enabled;
    }
}
