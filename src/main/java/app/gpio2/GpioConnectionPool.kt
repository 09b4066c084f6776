/*
 * Backs three GPIO pin services, a complex-event merger and an OkHttp-style connection pool with
 * one class, whose four untyped fields take a different meaning for each kind. Kind 0 comes from
 * the TaskScheduler constructor and holds a connection queue. Kind 1 mirrors a ComponentInfo
 * record, and kind 2 wraps ComponentInfoParams. Kind 3 holds the GPIO live data, the per-caller
 * pin map and the hardware string. On the GPIO path, loadGpioConfig reads the saved JSON config,
 * the entity loaders turn a chosen entry's pins into state-1 GpioInfo JSON, and applyGpioJson
 * parses that for applyGpioList, which merges the pins per calling pid and posts background
 * writes. Every method casts the fields to what its kind stores, so calling it on another kind
 * fails with a cast exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.gpio2

import okhttp3.Address as ConnectionAddress
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.os.Binder
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Intrinsics
import cleanup.PoolCleanupTask
import com.android.compat.BackgroundHandler
import com.google.android.gms.internal.measurement.u2c9_2
import com.google.android.gms.internal.measurement.ud4e_2
import com.google.android.gms.internal.measurement.ud54_2
import com.google.android.gms.internal.measurement.ud5f_2
import com.selrador.mdm.core.entity.SerialEntity
import com.selrador.power.GpioInfo
import app.engine.BundleWrapper
import app.engine.ComponentInfo
import engine.ComponentInfoParams
import engine.EventLog
import engine.EventUtils
import json.JsonUtils
import kotlinx.coroutines.launch
import app.log.MdmDataUtils
import com.google.gson.Gson as JsonMapper
import com.google.gson.reflect.TypeToken as TypeReference
import com.android.compat.MdmBackgroundThread
import okhttp3.internal.okHttpName
import parser.JsonParser
import okhttp3.internal.platform.Platform as PlatformLog
import power.DeviceInfoHelper
import device.power.PowerListener
import power.PowerService
import okhttp3.internal.concurrent.TaskRunner as TaskScheduler
import scope.AppScope
import app.worker.BackgroundTask
import util.DeviceUtils
import util.FileUtils
import util.HardwareUtils
import okhttp3.internal.connection.RealCall as StreamAllocation
import okhttp3.internal.connection.RealCall.CallReference
import okhttp3.internal.connection.RealConnection as PooledConnection
import java.io.IOException
import java.lang.ref.Reference
import java.lang.reflect.ParameterizedType
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

@Suppress("UNCHECKED_CAST")
class GpioConnectionPool(@JvmField val kind: Int) {
    /**
     * Kind 0 stores the task queue here, kind 1 the info type, kind 2 the cached main event and
     * kind 3 the MutableLiveData.
     */
    @JvmField
    var name: Any? = null
    /**
     * Kind 0 stores the cleanup task here, kind 1 the info extra, kind 2 the cached main event's
     * _eid as a Long and kind 3 the pid-to-pins map.
     */
    @JvmField
    var origin: Any? = null
    /**
     * Kind 0 stores the connection queue here, kind 1 a Bundle, kind 2 the ComponentInfoParams and
     * kind 3 the hardware string.
     */
    @JvmField
    var params: Any? = null
    /**
     * The unit depends on the kind: keep-alive nanoseconds for kind 0, the component timestamp for
     * kind 1, the remaining extra-parameter count for kind 2 and the last async refresh time in
     * milliseconds for kind 3.
     */
    @JvmField
    var timestamp: Long = 0

    /**
     * Keep-alive is 5 minutes as nanoseconds (300,000,000,000); pruneLeakedReferences back-dates
     * idle times by this amount.
     */
    constructor(taskRunner: TaskScheduler) : this(0) {
        this.timestamp = TimeUnit.MINUTES.toNanos(5L)
        this.name = taskRunner.newQueue()
        this.origin = PoolCleanupTask(this, "$okHttpName ConnectionPool")
        this.params = ConcurrentLinkedQueue<PooledConnection>()
    }

    constructor(params: ComponentInfoParams) : this(2) {
        this.params = params
    }

    /**
     * The init block runs before any secondary constructor body. Kind 3 can only be built with the
     * primary constructor: name is the MutableLiveData, origin maps a caller pid to its GPIO set,
     * params is the hardware string.
     */
    init {
        // Only kind 3 is filled here; the other kinds leave all three fields null until a
        // secondary constructor or factory sets them.
        when (kind) {
            3 -> {
                this.name = MutableLiveData<Any?>()
                this.origin = HashMap<Int, MutableSet<GpioInfo>>()
                this.params = HardwareUtils.getHardware()
            }
        }
    }

    companion object {

        /**
         * 读取GPIO配置文件并解析为串口实体列表，文件内容为空时返回空列表
         */
        @JvmStatic
        fun loadGpioConfig(): List<SerialEntity> {
            val gpioConfig = DeviceUtils.getString(DeviceInfoHelper.GPIO_KEY)
            // TextUtils.isEmpty also treats a null config as empty.
            if (TextUtils.isEmpty(gpioConfig)) {
                return Collections.EMPTY_LIST as List<SerialEntity>
            }
            // 按泛型类型解析 JSON 列表
            return if (List::class.java.isArray) {
                JsonMapper().fromJson(gpioConfig, object : TypeReference<MutableList<SerialEntity>>() {}.type) as MutableList<SerialEntity>
            } else {
                val type = object : TypeReference<MutableList<SerialEntity>>() {}.type
                // The type token's raw type is java.util.List, so the list goes through
                // JsonParser.parseType with the full generic type.
                if ((type as? ParameterizedType)?.rawType == List::class.java) {
                    JsonParser.parseType(gpioConfig, type) as MutableList<SerialEntity>
                } else {
                    JsonParser.parseClass(List::class.java, gpioConfig) as List<SerialEntity>
                }
            }
        }

        /**
         * Returns the pin's level, 0 for a key with no branch below, or -1 when any read or parse
         * step throws.
         */
        @JvmStatic
        fun readGpioValue(key: String, info: GpioInfo): Int {
            return try {
                // The default path applies only to keys missing from pathMap and is used by the
                // T760 and UIS branches as a format pattern.
                val getFullPath = DeviceInfoHelper.pathMap.getOrDefault(key, "/sys/devices/platform/pinctrl/mt_gpio")
                when (key) {
                    "MT6762", "MT6763", "MT6765", "MT6833", "MT6873" -> {
                        // Extended pins have one file each, named by pin number, whose whole
                        // content is parsed as the level.
                        if (info.isExt) {
                            DeviceUtils.getString("/sys/devices/platform/ext_gpio_pwct/gpios/${info.number}").toInt()
                        } else {
                            // For on-chip pins the entire pinctrl dump is read and one line is
                            // picked by pin number.
                            val results = DeviceUtils.readFileToList(FileUtils.getFile("/sys/devices/platform/pinctrl/mt_gpio"))
                            // 前两行不是引脚数据，按引脚号偏移 2 行读取
                            val line = results.getOrNull(info.number.toInt() + 2) ?: "000: 1101001100"
                            // The text after the first ':' is taken, so a line without a colon
                            // throws and the method returns -1.
                            val bits = line.split(":")[1].trim()
                            // Character 1 is the enable flag and character 2 the value; if the
                            // bits start "011", the result is 1, but if they start "001", enable
                            // is 0 and the result is 0.
                            val enable = bits[1].toString().toInt()
                            val value = bits[2].toString().toInt()
                            if (enable == 1) value else 0
                        }
                    }
                    "T760" -> {
                        // The pin number is shifted by 64 before formatting, so pin 5 reads the
                        // file formatted with 69.
                        val path = String.format(getFullPath, info.number.toInt() + 64)
                        DeviceUtils.getString(path).toInt()
                    }
                    "UIS7863", "UIS7885" -> {
                        val path = String.format(getFullPath, info.number.toInt())
                        DeviceUtils.getString(path).toInt()
                    }
                    else -> 0
                }
            } catch (e: Throwable) {
                -1
            }
        }

        /**
         * 根据事件记录创建一个保存名称、来源、参数和时间的对象
         */
        @JvmStatic
        fun fromComponentInfo(info: ComponentInfo): GpioConnectionPool {
            // Builds a kind 1 holder; toRecord turns it back into a ComponentInfo with a copied
            // Bundle.
            val name = info.type
            val params = info.target.extra
            return GpioConnectionPool(1).also {
                it.origin = info.extra
                it.name = name
                it.params = params
                it.timestamp = info.timestamp
            }
        }
    }

    /**
     * Kind 1 prints its fields with casts that fail if name or origin is not a String or params is
     * not a Bundle.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "origin=" + (origin as String?) + ",name=" + (name as String?) + ",params=" + (params as Bundle?).toString()
            else -> super.toString()
        }
    }

    /**
     * 在连接池中查找可复用的连接，找到后交给调用方
     * @return 找到可复用的连接时返回true
     */
    fun acquireConnection(address: ConnectionAddress, call: StreamAllocation, routes: ArrayList<*>?, requireMultiplexed: Boolean): Boolean {
        (params as ConcurrentLinkedQueue<PooledConnection>).forEach { connection ->
            synchronized(connection) {
                // With requireMultiplexed set, return@synchronized only leaves this connection's
                // lock block, so forEach moves on to the next connection.
                if (requireMultiplexed) {
                    if (!connection.isMultiplexed) return@synchronized  // 只需要多路复用连接时跳过其余连接
                }
                // Returning true inside the inline lambdas exits acquireConnection itself;
                // synchronized releases the lock, and the first eligible connection in queue order
                // wins.
                if (connection.isEligible(address, routes as List<okhttp3.Route>?)) {
                    call.acquireConnectionNoEvents(connection)
                    return true
                }
            }
        }
        return false
    }

    /**
     * 查询GPIO状态
     *
     * 根据指定的GPIO引脚信息，查询其当前的状态值。
     * 该方法通过检查设备的型号，调整读取GPIO状态的方法，以适应不同的设备型号。
     *
     * @return 返回一个新的GpioInfo实例，其包含查询到的GPIO引脚号和状态值。
     */
    fun queryGpioState(gpio: GpioInfo): GpioInfo {
        // 创建一个新的GpioInfo实例，用于存储GPIO引脚号和状态值。
        val result: GpioInfo = GpioInfo().setNumber(gpio.number)
        // Requires kind 3, whose params holds the hardware string read in init.
        val deviceHardware = params as String
        // 根据设备的型号，选择正确的方法来读取GPIO状态。
        when {
            // Matching is by prefix, so any hardware string starting with a listed name reads with
            // that name's layout; the listed names do not prefix each other, so order does not
            // change the result.
            deviceHardware.startsWith("MT6763") -> result.setState(readGpioValue("MT6763", gpio))
            deviceHardware.startsWith("MT6762") -> result.setState(readGpioValue("MT6762", gpio))
            deviceHardware.startsWith("MT6765") -> result.setState(readGpioValue("MT6765", gpio))
            deviceHardware.startsWith("MT6833") -> result.setState(readGpioValue("MT6833", gpio))
            deviceHardware.startsWith("MT6873") -> result.setState(readGpioValue("MT6873", gpio))
            deviceHardware.startsWith("T760") -> result.setState(readGpioValue("T760", gpio))
            deviceHardware.startsWith("UIS7863") -> result.setState(readGpioValue("UIS7863", gpio))
            deviceHardware.startsWith("UIS7885") -> result.setState(readGpioValue("UIS7885", gpio))
            else -> {
                // For unlisted hardware the returned copy carries only the pin number; no state is
                // set on it.
                MdmDataUtils.logError(deviceHardware + "没有被适配")
            }
        }
        return result
    }

    /**
     * Uses the first config entry named "id2", turns on all its pins and returns the entry as
     * JSON, or null when none exists.
     */
    fun loadId2Entity(): String? {
        var id2: SerialEntity? = null
        for (element in loadGpioConfig()) {
            if (TextUtils.equals(element.name, "id2")) {
                id2 = element
                break
            }
        }
        if (id2 == null) return null
        // Each pin number listed for the entry is requested at state 1.
        val id2ToGpio: List<GpioInfo>? = id2.gpio?.map {
            GpioInfo().setNumber(it).setState(1)
        }
        // Goes through JSON and back so the pins take the same path as externally supplied JSON.
        applyGpioJson(JsonUtils.toJson(id2ToGpio))
        return JsonUtils.toJson(id2)
    }

    /**
     * Returns how many call references on the connection are still alive after dropping the ones
     * whose owners were collected.
     */
    fun pruneLeakedReferences(connection: PooledConnection, now: Long): Int {
        okhttp3.internal.EMPTY_BYTE_ARRAY
        val references = connection.calls
        var i = 0
        // The index advances only for live references; after removeAt the next element shifts into
        // i, so the same index is checked again.
        while (i < references.size) {
            val reference = references[i] as Reference<*>
            if (reference.get() != null) {
                i++
                continue
            }
            // A cleared reference means its call was garbage-collected without being released, so
            // its stored stack trace is logged as a leak.
            val callReference = reference as CallReference
            val message = "A connection to " + connection.route().address.url.host + " was leaked. Did you forget to close a response body?"
            PlatformLog.get().logCloseableLeak(message, callReference.callStackTrace)
            // Any leak stops the connection from taking new exchanges.
            references.removeAt(i)
            connection.noNewExchanges = true
            if (references.isEmpty()) {
                // Back-dates the idle time by the keep-alive, so with now at 1,000,000,000,000 ns
                // and 5 minutes stored, idleAtNs becomes 700,000,000,000.
                connection.idleAtNs = now - this.timestamp
                return 0
            }
        }
        return references.size
    }

    /**
     * If at least 5000 ms have passed since the last async refresh, the config is loaded in
     * AppScope and the listener is called from that coroutine. Otherwise it is loaded on the
     * caller's thread. Since timestamp starts at 0, the first call is always async. A call at
     * 10,000 ms followed by one at 12,000 ms runs the second synchronously.
     */
    fun refreshGpioConfig(listener: PowerListener?) {
        if (System.currentTimeMillis() - timestamp >= 5000) {
            timestamp = System.currentTimeMillis()
            // The async path skips the devicePower check done on the synchronous path.
            AppScope.get().launch {
                val gpioList = loadGpioConfig()
                if (gpioList.isEmpty()) {
                    listener?.onError(23)
                } else {
                    listener?.onSuccess(gpioList)
                }
            }
            return
        }
        // The synchronous path throws if the power service has no devicePower yet.
        PowerService.getInstance().devicePower!!
        val gpioList = loadGpioConfig()
        if (gpioList.isEmpty()) {
            listener?.onError(23)
            return
        }
        listener?.onSuccess(gpioList)
    }

    /**
     * 应用GPIO配置
     *
     * 此方法通过 JSON 字符串设置 GPIO 设备的状态
     *
     * @param gpioList JSON 字符串
     * @return Unit
     */
    fun applyGpioJson(gpioList: String) {
        // Parses a JSON array of GpioInfo and hands it to applyGpioList, so it carries the same
        // calling-pid and kind 3 requirements.
        val gpios: MutableList<GpioInfo> = if (List::class.java.isArray) {
            JsonMapper().fromJson(gpioList, object : TypeReference<MutableList<GpioInfo>>() {}.type) as MutableList<GpioInfo>
        } else {
            val type = object : TypeReference<MutableList<GpioInfo>>() {}.type
            if ((type as? ParameterizedType)?.rawType == List::class.java) {
                JsonParser.parseType(gpioList, type) as MutableList<GpioInfo>
            } else {
                JsonParser.parseClass(List::class.java, gpioList) as MutableList<GpioInfo>
            }
        }
        applyGpioList(gpios)
    }

    /**
     * 应用GPIO列表
     *
     * 此方法用于设置GPIO的状态
     * 它首先检查传入的列表是否为空如果不是空,它将更新调用进程在映射表中的GPIO配置然后,它将更新后的GPIO列表应用到GPIO设备
     *
     * @param gpioList 要应用的GPIO列表
     * @return Unit
     */
    fun applyGpioList(gpioList: MutableList<GpioInfo>) {
        // An empty list changes neither the map nor the hardware.
        if (gpioList.isEmpty()) return
        val gpioMap = origin as HashMap<Int, MutableSet<GpioInfo>>
        // Pins are tracked per calling process, as reported by Binder.getCallingPid(); outside a
        // binder call, this is this process's own pid.
        if (!gpioMap.containsKey(Binder.getCallingPid())) {
            gpioMap[Binder.getCallingPid()] = mutableSetOf<GpioInfo>()
        }
        // Removing first lets the new entries replace equal ones, since the set's add would
        // otherwise keep the old element.
        gpioMap[Binder.getCallingPid()]?.removeAll(gpioList.toSet())
        gpioMap[Binder.getCallingPid()]?.addAll(gpioList)
        // The caller's whole accumulated set is applied, not only the pins passed in this call.
        val appliedList = gpioMap[Binder.getCallingPid()]?.toMutableList() ?: arrayListOf()
        val deviceHardware = params as String
        when {
            // Each hardware prefix posts a write task keyed by the same name used by
            // readGpioValue.
            deviceHardware.startsWith("MT6763") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("MT6763", appliedList, 4, false))
            deviceHardware.startsWith("MT6762") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("MT6762", appliedList, 4, false))
            deviceHardware.startsWith("MT6765") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("MT6765", appliedList, 4, false))
            deviceHardware.startsWith("MT6833") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("MT6833", appliedList, 4, false))
            deviceHardware.startsWith("MT6873") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("MT6873", appliedList, 4, false))
            deviceHardware.startsWith("T760") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("T760", appliedList, 4, false))
            deviceHardware.startsWith("UIS7863") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("UIS7863", appliedList, 4, false))
            deviceHardware.startsWith("UIS7885") -> BackgroundHandler.ensureStarted().post(MdmBackgroundThread("UIS7885", appliedList, 4, false))
            else -> {
                MdmDataUtils.logError(deviceHardware + "没有被适配")
            }
        }
        // Posted after the hardware write, this task also receives the instance; per
        // getGpioStatus, it publishes the read-back states into name.
        BackgroundHandler.ensureStarted().post(BackgroundTask(appliedList, 5, this))
    }

    /**
     * 加载UHF设备实体类对象
     *
     * 此方法通过查询GPIO配置，查找名称为"uhf"的设备，将其GPIO状态设置为1并应用，然后返回该设备的JSON表示
     * 如果未找到对应的设备，则返回null
     *
     * @return UHF设备的JSON字符串表示，如果未找到则返回null
     */
    fun loadUhfEntity(): String? {
        // Works the same way as loadId2Entity but selects the first config entry named "uhf".
        var uhf: SerialEntity? = null
        for (element in loadGpioConfig()) {
            if (TextUtils.equals(element.name, "uhf")) {
                uhf = element
                break
            }
        }

        if (uhf == null) return null
        // A missing gpio list gives null here, and that null is what gets serialized and applied.
        val uhfToGpio: List<GpioInfo>? = uhf.gpio?.map {
            GpioInfo().setNumber(it).setState(1)
        }

        applyGpioJson(JsonUtils.toJson(uhfToGpio))
        return JsonUtils.toJson(uhf)
    }


    // For the GPIO binder service (GpioPowerStub): the saved GPIO config as JSON.
    fun getGpioConfig(): String = JsonUtils.toJson(loadGpioConfig())

    // The pin states last read back after an apply (BackgroundTask kind 5 posts them to name), as
    // JSON; "null" before the first apply.
    fun getGpioStatus(): String = JsonUtils.toJson((name as MutableLiveData<Any?>).value)

    /**
     * 处理复杂事件的方法
     * @param event 待处理的事件，类型为ud54_2
     * @param appId 标识应用的字符串
     * @return 处理后的事件，类型为ud54_2，如果处理失败或满足特定条件则返回null
     */
    fun processComplexEvent(event: ud54_2, appId: String): ud54_2? {
        // 获取事件的名称
        var eventName: String? = event.ތ()
        // 参数初始化为事件的参数列表
        var eventParams: Collection<ud5f_2> = event.ލ()
        // Requires kind 2; name, origin and timestamp act as a one-entry cache of the current main
        // event, its _eid and its remaining child count.
        val service = this.params as ComponentInfoParams
        service.getUtils()
        // Events without _eid skip both branches and are rebuilt with their own name and
        // parameters.
        val eventId = EventUtils.getParamValue(event, "_eid") as Long?

        // 如果事件有eventId并且事件名称是"_ep"，说明是事件的额外参数
        if (eventId != null && eventName == "_ep") {
            Intrinsics.checkNotNull(eventId)
            service.getUtils()
            // 从事件中获取主事件的名称
            eventName = EventUtils.getParamValue(event, "_en") as String?
            if (TextUtils.isEmpty(eventName)) {
                service.getLogger().warn.logValue("Extra parameter without an event name. eventId", eventId)
                return null
            }

            // 缓存的主事件不是当前eventId对应的事件时，从数据库中读取
            if ((this.name as ud54_2?) == null || (origin as Long?) == null || eventId != (origin as Long)) {
                val database = service.getDatabase()
                database.checkOnWorkerThread()
                database.checkInitialized()
                var mainEvent: Pair<ud54_2, Long>? = null
                var cursor: Cursor? = null
                try {
                    // The row is keyed by app and event id; column 0 holds the serialized main
                    // event and column 1 the count of children still expected.
                    cursor = database.getWritableDatabase()
                        .rawQuery("select main_event, children_to_process from main_event_params where app_id=? and event_id=?",
                            arrayOf(appId, eventId.toString()))
                    if (!cursor.moveToFirst()) {
                        database.getLogger().verbose.logMessage("Main event not found")
                    } else {
                        // A row that fails to parse is logged and leaves mainEvent null, which
                        // then returns null like a missing row.
                        val blob = cursor.getBlob(0)
                        val childrenToProcess = cursor.getLong(1)
                        try {
                            val parsed = (EventUtils.mergeFrom(ud54_2.ދ(), blob) as ud4e_2).Ԫ() as ud54_2
                            mainEvent = Pair.create(parsed, childrenToProcess)
                        } catch (e: IOException) {
                            database.getLogger().error
                                .logTriple("Failed to merge main event. appId, eventId", EventLog.wrapAppId(appId), eventId, e)
                        }
                    }
                } catch (e: SQLiteException) {
                    database.getLogger().error.logValue("Error selecting main event", e)
                } finally {
                    cursor?.close()
                }
                // A child whose main event cannot be found is dropped by returning null.
                if (mainEvent == null) {
                    service.getLogger().warn.logPair("Extra parameter without existing main event. eventName, eventId", eventName, eventId)
                    return null
                }
                val first = mainEvent.first
                if (first == null) {
                    service.getLogger().warn.logPair("Extra parameter without existing main event. eventName, eventId", eventName, eventId)
                    return null
                }
                // The cache takes the loaded event and its stored count, and its id is read back
                // from the event's own _eid.
                this.name = first
                this.timestamp = mainEvent.second
                service.getUtils()
                this.origin = EventUtils.getParamValue(this.name as ud54_2, "_eid") as Long?
            }
            // 剩余待处理的额外参数事件数减一，全部处理完后删除主事件记录
            timestamp -= 1L
            // Each child consumes one count; with _epc 3, the first two children save counts 2 and
            // 1, and the third deletes the rows.
            if (timestamp <= 0L) {
                val database = service.getDatabase()
                database.checkOnWorkerThread()
                database.getLogger().verbose.logValue("Clearing complex main event info. appId", appId)
                try {
                    // Deletion is by app id only, so every main_event_params row for that app is
                    // cleared.
                    database.getWritableDatabase().execSQL("delete from main_event_params where app_id=?", arrayOf(appId))
                } catch (e: SQLiteException) {
                    database.getLogger().error.logValue("Error clearing complex main event", e)
                }
            } else {
                // The reduced count is persisted so a later cache miss resumes from it.
                service.getDatabase().saveMainEventParams(appId, eventId, timestamp, this.name as ud54_2)
            }
            // 收集当前事件中没有的主事件参数
            val uniqueParams = ArrayList<ud5f_2>()
            // Main-event parameters the child already has are left out, so the child's own values
            // win.
            for (param in (this.name as ud54_2).ލ()) {
                service.getUtils()
                if (EventUtils.findParam(event, param.ލ()) == null) {
                    uniqueParams.add(param)
                }
            }
            // The missing main parameters come first, then the child's; a main event with a, b, c
            // and a child with b, d give a, c, b, d.
            if (uniqueParams.isNotEmpty()) {
                uniqueParams.addAll(eventParams)
                eventParams = uniqueParams
            } else {
                service.getLogger().warn.logValue("No unique parameters in main event. eventName", eventName)
            }
        } else if (eventId != null) {
            // 当前事件是主事件，缓存它
            this.origin = eventId
            // A main event becomes the cache for the children that follow it, replacing any
            // earlier one.
            this.name = event
            service.getUtils()
            // 读取额外参数事件的数量
            timestamp = (EventUtils.getParamValue(event, "_epc") ?: 0L) as Long
            // A missing _epc counts as 0, so no row is saved and later children must find the main
            // event through this in-memory cache.
            if (timestamp <= 0L) {
                service.getLogger().warn.logValue("Complex event with zero extra param count. eventName", eventName)
            } else {
                val database = service.getDatabase()
                Intrinsics.checkNotNull(eventId)
                // Stores the full main event with its child count so children arriving after a
                // restart can load it.
                database.saveMainEventParams(appId, eventId, timestamp, event)
            }
        }
        // 用新的名称和参数构建事件
        val builder: u2c9_2 = event.ՠ() as ud4e_2
        // For a child, eventName here is the main event's _en name and eventParams is the merged
        // list; otherwise both are the event's originals.
        builder.Ԭ()
        ud54_2.ކ(builder.ކ as ud54_2, eventName)
        builder.Ԭ()
        ud54_2.ނ(builder.ކ as ud54_2)
        builder.Ԭ()
        ud54_2.ޅ(builder.ކ as ud54_2, eventParams)
        return builder.Ԫ() as ud54_2
    }

    /**
     * Reverse of fromComponentInfo for kind 1; Bundle's copy constructor gives the record its own
     * Bundle rather than sharing params.
     */
    fun toRecord(): ComponentInfo {
        return ComponentInfo(name as String?, BundleWrapper(Bundle(params as Bundle?)), origin as String?, timestamp)
    }
}
