package network;

import com.selrador.mdm.core.config.MdmConfigFunction;

/**
 * The MDM service that keeps the device in touch with the server. The function screen can be
 * used on a device that is not to be configured over the network; leaving it then stops the
 * service again.
 */
public final class NetworkService {
    private NetworkService() {
    }

    public static void close() {
        MdmConfigFunction.INSTANCE.setMdmServiceDisable();
    }
}
