/*
 * Sets up device-level hooks as a binder that listens both for package-change events and for key
 * events. Building it registers it with the install manager, links a death handler and writes the
 * Bluetooth address to a persistent system property. It also registers the Wi-Fi state receiver
 * and, only while a stored flag is still true, queues the permission list once. Later, package
 * changes grant two permissions through a helper chosen by SDK level, and F1 or F2 presses send
 * broadcasts or open the input method picker.
 */
package app.binder2

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.SystemProperties
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import app.battery.BatteryUsageProvider as Preference
import app.context.AppContext
import manager.AppInstallManager
import app.ipc.ExceptionLogger
import app.permission2.DangerousPermissionLister as Transaction
import app.listener.KeyEventListener
import app.log.MdmDataUtils
import app.policy2.SystemPermissionHelper as Subscriber
import app.permission2.AutoPermissionUtils
import app.storage2.MdmUtils
import util.AppUtils
import util.MainHandler
import com.selrador.mdm.core.entity.ActionObjectEntity
import java.util.Objects
import listener.EventRefreshListener

class SystemEventBinder : Binder(), KeyEventListener, EventRefreshListener {
    /**
     * Declared before the init block, so it already exists when init registers it through its own
     * context.
     */
    @JvmField val stateReceiver = WifiMacReceiver()
    /**
     * Only "PackageChanged" is handled, and data must be a String or the cast throws. Each
     * permission goes to one helper by SDK level: up to O_MR1 (API 27) Transaction, up to R (API
     * 30) Preference, later Subscriber. For example, API 29 takes the Preference branch.
     */
    override fun onEventRefresh(entity: ActionObjectEntity) {
        if (TextUtils.equals("PackageChanged", entity.action)) {
            val pkg = entity.data as String
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                Transaction(5).grantPermission(pkg, Manifest.permission.SYSTEM_ALERT_WINDOW)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Preference(5).grantPermission(pkg, Manifest.permission.SYSTEM_ALERT_WINDOW)
            } else Subscriber(5).grantPermission(
                pkg,
                Manifest.permission.SYSTEM_ALERT_WINDOW
            )

            // Same three-way SDK split, this time for REQUEST_INSTALL_PACKAGES.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                Transaction(5).grantPermission(pkg, Manifest.permission.REQUEST_INSTALL_PACKAGES)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
                Preference(5).grantPermission(pkg, Manifest.permission.REQUEST_INSTALL_PACKAGES)
            } else Subscriber(5).grantPermission(
                pkg,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
            )
        }
    }

    init {
        val listeners = AppInstallManager.manager.listeners
        // The check keeps this instance from being added to the listener list twice.
        if (!listeners.contains(this)) {
            listeners.add(this)
        }
        this.linkToDeath(BinderDeathHandler(this, 0), 0)
        // From S onward the adapter comes from the Bluetooth manager; earlier releases use the
        // default adapter.
        val manager: BluetoothAdapter =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) AppUtils.getBluetoothManager().adapter else BluetoothAdapter.getDefaultAdapter()
        val inistr = "bt mac is::${manager.address}"
        MdmDataUtils.logInfo(inistr)
        SystemProperties.set("persist.bt.macaddress", manager.address)
        //注册netchanged
        try {
            // A failed registration is logged, and construction still goes on.
            stateReceiver.context.registerReceiver(
                stateReceiver,
                IntentFilter("android.net.wifi.STATE_CHANGE")
            )
        } catch (t: Throwable) {
            ExceptionLogger.log(t)
        }
        AppInstallManager.manager.register(this)
        // The flag defaults to true, so the first construction runs the list. It is cleared right
        // after queuing, before the job finishes, so later constructions skip it.
        if (MdmUtils.getPreference("permissionFlag", true) as Boolean) {
            MainHandler.getExecutor().execute { AutoPermissionUtils.doPermissionList() }
            MdmUtils.putPreference("permissionFlag", false)
        }
    }

    override fun onKeyEvent(event: KeyEvent) {
        when (event.keyCode) {
            KeyEvent.KEYCODE_F1 -> {
                // A tap is an UP event less than 300 ms after the press: down at 1000 and up at
                // 1250 gives 250, which sends APPKEY.
                if (event.action == KeyEvent.ACTION_UP && event.eventTime - event.downTime < 300) {
                    val intent = Intent()
                    intent.action = "com.android.HitargetKey.APPKEY"
                    intent.setPackage("com.hitarget.appkey")
                    val appinstance = AppContext.getInstance()
                    appinstance.context.sendBroadcast(intent)
                }
                // Matching exactly 30 repeats fires once per hold. The release after such a hold
                // is far past 300 ms, so it sends no tap.
                if (event.repeatCount == 30) {
                    val intent = Intent()
                    intent.action = "com.android.HitargetKey.APPKEY_SELECT"
                    intent.setPackage("com.hitarget.appkey")
                    val appinstance = AppContext.getInstance()
                    appinstance.context.sendBroadcast(intent)
                }
            }

            // F2 reacts only on the 30th repeat of a held key.
            KeyEvent.KEYCODE_F2 -> if (event.repeatCount == 30) {
                try {
                    val imm = AppUtils.getContext()
                        .getSystemService(InputMethodManager::class.java)
                    // If the service is absent, requireNonNull throws; that error is logged like
                    // any other failure.
                    Objects.requireNonNull(imm)!!.showInputMethodPickerFromSystem(true, 0)
                } catch (t: Throwable) {
                    ExceptionLogger.log(t)
                }
            }
        }
    }
}
