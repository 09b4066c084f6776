/*
 * Enforces the Bluetooth policy named policyBluetooth when system Bluetooth broadcasts arrive.
 * When the state changes to on or turning on under policy mode 0, it sets isBluetoothEnabled to
 * false. On a bond-state change or ACL connection, it checks the remote device against a whitelist
 * parsed from the policy content. A listed device is left alone. An unlisted bonded device is
 * unbonded, and any other unlisted device has phonebook access rejected, its pairing cancelled and
 * an intercept audit record saved half a second later.
 */
package app.monitor

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Build
import com.selrador.mdm.R
import app.log.MdmDataUtils
import app.mdm.bridge.ContextBroadcastReceiver
import util.AppUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.blankj.utilcode.util.ReflectUtils
import json.JsonUtils
import com.selrador.mdm.core.entity.MacEntity
import java.lang.reflect.ParameterizedType

class BluetoothPolicyHandler : ContextBroadcastReceiver() {

    override fun handleIntent(intent: Intent?) {
        val policy = MdmDataUtils.getPolicyByName("policyBluetooth")
        // Mode 2 or a missing policy returns before the action is read. Any other mode still runs
        // the device whitelist check, while only mode 0 also acts on state changes.
        if (policy == null || policy.mode == 2) {
            return
        }
        val action = intent?.action ?: return
        when (action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                if (policy.mode == 0) {
                    // A missing extra defaults to STATE_OFF, which leaves Bluetooth untouched.
                    val state = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF
                    )
                    val turnBluetoothOff =
                        (state == BluetoothAdapter.STATE_TURNING_ON || state == BluetoothAdapter.STATE_ON)
                    if (turnBluetoothOff) {
                        isBluetoothEnabled = false
                    }
                }
            }

            BluetoothDevice.ACTION_BOND_STATE_CHANGED, BluetoothDevice.ACTION_ACL_CONNECTED -> {
                val device = AppUtils.getParcelableExtraCompat(
                    intent, BluetoothDevice.EXTRA_DEVICE, BluetoothDevice::class.java
                )
                device?.let {
                    val content = policy.content
                    // whitelist entries are JSON strings, each describing one MacEntity
                    val whiteList: List<String> = if (List::class.java.isArray) {
                        Gson().fromJson<Any>(content, object : TypeToken<List<String>>() {}.type) as List<String>
                    } else {
                        val listType = object : TypeToken<List<String>>() {}.type
                        if ((listType as? ParameterizedType)?.rawType == List::class.java) {
                            JsonUtils.fromJson<Any>(content, listType) as List<String>
                        } else {
                            JsonUtils.fromJson(List::class.java, content) as List<String>
                        }
                    }
                    val records: MutableList<MacEntity> = mutableListOf()
                    // Each whitelist string is itself JSON and is parsed on its own. An empty list
                    // yields no records, so every device then fails the check below.
                    for (temp: String in whiteList) {
                        val macEntity: MacEntity = if (MacEntity::class.java.isArray) {
                            Gson().fromJson<Any>(temp, object : TypeToken<MacEntity>() {}.type) as MacEntity
                        } else {
                            val macType = object : TypeToken<MacEntity>() {}.type
                            if ((macType as? ParameterizedType)?.rawType == List::class.java) {
                                JsonUtils.fromJson<Any>(temp, macType) as MacEntity
                            } else {
                                JsonUtils.fromJson(MacEntity::class.java, temp)
                            }
                        }
                        records.add(macEntity)
                    }
                    // Passing through a HashSet drops duplicate addresses and names; order does
                    // not matter because only membership is tested.
                    val macList: MutableList<String?> =
                        records.map<MacEntity, String?>({it.mac}).toHashSet().toMutableList()
                    val names: MutableList<String?> =
                        records.map<MacEntity, String?>({it.name}).toHashSet().toMutableList()
                    // A device passes if either its address or its name is listed. A device with a
                    // null name passes only by its address.
                    if (it.address !in macList && (it.name == null || it.name !in names)) {
                        // A bonded device is only unbonded and no audit record is saved. The other
                        // branch handles a device that is still pairing or is connected without a
                        // bond.
                        if (it.bondState == BluetoothDevice.BOND_BONDED) {
                            it.removeBond()
                        } else {
                            it.setPhonebookAccessPermission(BluetoothDevice.ACCESS_REJECTED)
                            if (it.bondState == BluetoothDevice.BOND_BONDED) {
                                it.removeBond()
                            }
                            // Pairing is cancelled through the public API from S_V2 on, and by
                            // reflection on the method name on older releases, with a different
                            // method name before R.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                                it.cancelBondProcess()
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                ReflectUtils.reflect(it).method("cancelPairing")
                            } else {
                                ReflectUtils.reflect(it).method("cancelPairingUserInput")
                            }
                            // The audit record is written 500 ms later on handler, after the
                            // cancel calls have run.
                            handler.postDelayed({
                                MessageManager.saveAuditRecord(
                                    name = null,
                                    auditType = "policyBluetooth",
                                    operateType = AuditType.TYPE_INTERCEPT,
                                    message = context.getString(R.string.msg_intercept_audit),
                                    ownerId = null
                                )
                            }, 500L)
                        }
                    }
                }
            }
        }
    }
}
