/*
 * Forwards storage-volume changes to its owning UsbInputMonitor. A refresh happens only when a
 * volume reaches the mounted state, judged from the volume's own state field and not the two int
 * arguments.
 */
package app.monitor;

import android.os.storage.StorageEventListener;
import android.os.storage.VolumeInfo;

import kotlin.jvm.internal.Intrinsics;

public final class StorageListener extends StorageEventListener {
    public final UsbInputMonitor owner;

    public StorageListener(UsbInputMonitor usbInputMonitor) {
        this.owner = usbInputMonitor;
    }

    @Override
    public final void onVolumeStateChanged(VolumeInfo volumeInfo, int i, int i2) {
        Intrinsics.checkNotNullParameter(volumeInfo, "vol");
        // 2 is VolumeInfo.STATE_MOUNTED
        if (volumeInfo.state == 2) {
            this.owner.refreshUsbDevices();
        }
    }
}
