// Stand-in for MediaTek's HotspotClient (mediatek.net.wifi, part of the MTK ROM framework, in no registry): one device on the hotspot's list.
package mediatek.net.wifi;

public class HotspotClient {
    public String deviceAddress;
    public String name;

    public HotspotClient(String deviceAddress, String name) {
        this.deviceAddress = deviceAddress;
        this.name = name;
    }
}
