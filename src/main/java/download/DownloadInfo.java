package download;

import androidx.annotation.Keep;

/**
 * Parameter form of the "set USB function" action. The function screen fills it from the JSON the
 * user enters, so the field name is the JSON key; usbFunction is the UsbManager function mask
 * handed to MdmManager.setUsbCurrentFunction.
 */
@Keep
public final class DownloadInfo {
    public long usbFunction;

    public DownloadInfo() {
    }

    public DownloadInfo(long usbFunction) {
        this.usbFunction = usbFunction;
    }
}
