/*
 * Keeps USB input devices disabled and certain storage volumes unmounted, in response to attach
 * broadcasts, input-device callbacks and a storage listener. registerListeners subscribes to all
 * three sources and runs one immediate sweep, and unregisterListeners removes them again.
 * refreshUsbDevices does the full sweep of volumes and input devices, while onInputDeviceAdded
 * handles one new device alone. The context field comes from the superclass and is used in the
 * constructor and in both register methods.
 */
package app.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.input.InputManager;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.view.InputDevice;

import com.android.internal.os.BackgroundThread;

import java.util.List;

import app.mdm.bridge.ContextBroadcastReceiver;
import app.ipc.ExceptionLogger;
import text.StringUtils;
public final class UsbInputMonitor extends ContextBroadcastReceiver implements InputManager.InputDeviceListener {
    public final InputManager inputManager;
    public final StorageManager storageManager;
    public final StorageListener storageListener = new StorageListener(this);

    /**
     * The superclass constructor has already run here, so the inherited context is available;
     * either manager may still be null, which is why every later use checks it first.
     */
    public UsbInputMonitor() {
        Context context = this.context;
        this.inputManager = context.getSystemService(InputManager.class);
        this.storageManager = context.getSystemService(StorageManager.class);
    }

    /**
     * Newly added input devices with "usb" in their name are disabled.
     */
    @Override
    public final void onInputDeviceAdded(int i) {
        // getInputDevice can return null when the id no longer exists, so the name is treated as
        // absent then; a name such as "USB Keyboard" matches and is disabled, while "Touchscreen"
        // is left enabled.
        InputManager inputManager = this.inputManager;
        if (inputManager != null) {
            InputDevice inputDevice = inputManager.getInputDevice(i);
            String name = inputDevice != null ? inputDevice.getName() : null;
            if (name != null && StringUtils.containsIgnoreCase(name, "usb", true)) {
                inputManager.disableInputDevice(i);
            }
        }
    }

    @Override
    public final void onInputDeviceChanged(int i) {
    }

    @Override
    public final void onInputDeviceRemoved(int i) {
    }

    /**
     * Any intent delivered here triggers a full sweep, whatever its action, since the sweep
     * decides from current state rather than from the intent's extras.
     */
    @Override
    public final void handleIntent(Intent intent) {
        refreshUsbDevices();
    }

    /**
     * The first sweep catches devices and volumes that were already present before any listener
     * existed. If receiver registration throws, that sweep is skipped, but the input and storage
     * listeners are still registered.
     */
    public final void registerListeners() {
        IntentFilter intentFilter = new IntentFilter("android.hardware.usb.action.USB_DEVICE_ATTACHED");
        try {
            this.context.registerReceiver(this, intentFilter);
            refreshUsbDevices();
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
        InputManager inputManager = this.inputManager;
        if (inputManager != null) {
            // Input callbacks arrive on the background thread's handler, so onInputDeviceAdded
            // runs off the main thread.
            inputManager.registerInputDeviceListener(this, BackgroundThread.getHandler());
        }
        StorageManager storageManager = this.storageManager;
        if (storageManager != null) {
            storageManager.registerListener(this.storageListener);
        }
    }

    public final void refreshUsbDevices() {
        StorageManager storageManager = this.storageManager;
        if (storageManager != null) {
            List<VolumeInfo> volumes = storageManager.getVolumes();
            if (volumes != null) {
                for (VolumeInfo volumeInfo : volumes) {
                    // Unmount mounted public (removable) volumes
                    if (volumeInfo.getType() == 0 && volumeInfo.state == 2) {
                        storageManager.unmount(volumeInfo.getId());
                    }
                }
            }
        }
        InputManager inputManager = this.inputManager;
        if (inputManager != null) {
            int[] inputDeviceIds = inputManager.getInputDeviceIds();
            if (inputDeviceIds != null) {
                for (int i : inputDeviceIds) {
                    InputDevice inputDevice = inputManager.getInputDevice(i);
                    if (inputDevice != null) {
                        String name = inputDevice.getName();
                        if (name != null && StringUtils.containsIgnoreCase(name, "usb", true) && inputManager != null) {
                            inputManager.disableInputDevice(i);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each removal is independent: a failure to unregister the receiver is logged, and the input
     * and storage listeners are still removed afterwards.
     */
    public final void unregisterListeners() {
        try {
            this.context.unregisterReceiver(this);
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
        InputManager inputManager = this.inputManager;
        if (inputManager != null) {
            inputManager.unregisterInputDeviceListener(this);
        }
        StorageManager storageManager = this.storageManager;
        if (storageManager != null) {
            storageManager.unregisterListener(this.storageListener);
        }
    }
}
