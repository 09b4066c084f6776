/*
 * Applies the hotspot policy whenever a broadcast reports the access point as enabled. Mode 0
 * stops tethering, and mode 1 replaces the hotspot's allowed-device list with the MACs parsed from
 * the policy content. Any other mode opens the hotspot to all devices. The list is changed through
 * a WifiHotspotManager fetched by reflection from WifiManager, so that work runs only below
 * Android Q and its failures are caught. reset and allowAllDevices share the same lookup to lift
 * the restriction.
 */
package app.monitor

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Build
import app.log.MdmDataUtils
import app.mdm.bridge.ContextBroadcastReceiver
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.JsonUtils
import com.selrador.mdm.core.entity.MacEntity
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import java.lang.reflect.ParameterizedType
import mediatek.net.wifi.WifiHotspotManager
import com.blankj.utilcode.util.ReflectUtils

class WlanApPolicyHandler : ContextBroadcastReceiver() {

    override fun handleIntent(intent: Intent?) {
        val policy = MdmDataUtils.getPolicyByName("policyWlanAp")
        if (policy == null) {
            return
        }
        // A null intent or a missing extra gives 0, which is ignored. For example, 13 % 10 = 3 is
        // acted on, while 11 % 10 = 1 is not.
        val code = intent?.getIntExtra("wifi_state", 0) ?: 0
        // the hotspot counts as enabled when the state's last digit is 3
        val stateAp: Boolean = 3 == code % 10
        if (stateAp) {
            when (policy.mode) {
                0 -> {
                    MdmManager.getInstance().stopTethering()
                }

                1 -> {
                    val content = policy.content
                    // List is not an array class and the token's raw type is List, so
                    // JsonUtils.fromJson(content, listType) parses the content.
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
                    val whiteArray = whiteList.toTypedArray()
                    val wifiManager =
                        context.getSystemService(WifiManager::class.java)
                    // On Q and above, mode 1 only writes a log line; no whitelist is applied.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MdmDataUtils.logInfo("Android wlanAp not support")
                    } else {
                        //白名单,非白名单内直接移除
                        runCatching {
                            val hotspotManager =
                                ReflectUtils.reflect(wifiManager)
                                    .method("getWifiHotspotManager").get<WifiHotspotManager>()
                            // Every currently allowed device is disallowed first, then allow-all
                            // is switched off, so only the entries added below stay allowed. A
                            // null list skips the removal step.
                            val allDevices = hotspotManager.allowedDevices
                            allDevices?.forEach { wifiClient ->
                                hotspotManager.disallowDevice(wifiClient.deviceAddress)
                            }
                            hotspotManager.setAllDevicesAllowed(false,false)
                            whiteArray.forEach {
                                // MacEntity is neither an array nor parameterized, so entries
                                // parse through Gson().fromJson(it, MacEntity::class.java). Only
                                // mac is used, and each one is allowed with an empty name.
                                val macEntity: MacEntity = if (MacEntity::class.java.isArray) {
                                    Gson().fromJson<Any>(it, object : TypeToken<MacEntity>() {}.type) as MacEntity
                                } else {
                                    val macType = object : TypeToken<MacEntity>() {}.type
                                    if ((macType as? ParameterizedType)?.rawType == List::class.java) {
                                        Gson().fromJson<Any>(it, macType) as MacEntity
                                    } else {
                                        Gson().fromJson(it, MacEntity::class.java)
                                    }
                                }
                                hotspotManager.allowDevice(macEntity.mac, "")
                            }
                        }.getOrElse {
                            MdmDataUtils.logError(
                                "当前机型:${Build.MODEL}不支持WIFI白名单"
                            )
                        }
                    }
                }

                else -> {
                    //clear white list
                    allowAllDevices()
                }
            }
        }
    }

    // Undoes what handleIntent applied: the hotspot is opened to all devices again, so no
    // whitelist is left behind once the receiver is unregistered.
    fun reset() {
        allowAllDevices()
    }

    /**
     * Below Q, this turns allow-all back on through the same reflective lookup. Failures are
     * swallowed without logging, and on Q and above nothing happens. The mode "else" branch calls
     * it on every broadcast that reports the hotspot enabled.
     */
    fun allowAllDevices() {
        val wifiManager =
            context.getSystemService(WifiManager::class.java)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            runCatching {
                val hotspotManager =
                    ReflectUtils.reflect(wifiManager).method("getWifiHotspotManager")
                        .get<WifiHotspotManager>()
                        hotspotManager.setAllDevicesAllowed(true,true)
            }
        }
    }

}
