package device.power

import com.google.gson.Gson
import power.DeviceInfoHelper
import java.lang.reflect.Type

// The power config is the module list the GPIO screens read back, so it is cached in the same file.
val POWER_KEY: String
    get() = DeviceInfoHelper.GPIO_KEY

fun <T> String.fromJson(type: Type): T = Gson().fromJson(this, type)

fun <T> String.fromJsonClass(classOfT: Class<T>): T = Gson().fromJson(this, classOfT)

fun Any?.toJson(): String = Gson().toJson(this)
