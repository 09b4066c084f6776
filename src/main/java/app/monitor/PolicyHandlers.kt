package app.monitor

import android.bluetooth.BluetoothAdapter
import android.os.Handler
import android.os.Looper

// The policy receivers post their delayed work (audit records) on the main thread.
val handler: Handler = Handler(Looper.getMainLooper())

// The Bluetooth radio's power as the policy receivers see it: reading asks the adapter, writing
// turns the radio on or off. A device without Bluetooth reads false and ignores writes.
@Suppress("DEPRECATION", "MissingPermission")
var isBluetoothEnabled: Boolean
    get() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    set(value) {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (value) adapter.enable() else adapter.disable()
    }
