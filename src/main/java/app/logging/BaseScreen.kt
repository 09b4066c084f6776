/*
 * Declares an abstract screen contract covering title, visibility, fullscreen, key handling,
 * refresh and release, where the optional hooks default to false or null. Its companion holds
 * shared mutable static state (helper, enabled, database) plus standalone helpers for JSON,
 * collections, geometry, window flags, navigation-bar height, tracing and shell calls. Only a few
 * helpers chain: toJson and stringify delegate to toJson2, updateFile to makeExecutable,
 * viewBinding to withActivity, and getNavBarHeightIfVisible calls getNavigationBarHeight. The
 * companion keeps no cached state between helper calls.
 */
package app.logging

import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.selrador.mdm.core.room.MdmDatabase
import app.auth.AuthorityEntry
import fragment.ActivityBinding
import app.plugin.PluginCall
import app.task.TaskRunner
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.io.IOException
import java.io.StringReader
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Objects

abstract class BaseScreen {
    abstract fun getContext(): Context

    abstract fun getOptions(): Int

    abstract fun setTitle(title: CharSequence)

    abstract fun setTitleShown(shown: Boolean)

    abstract fun setFullscreen(fullscreen: Boolean)

    abstract fun setVisible(visible: Boolean)

    abstract fun isShowing(): Boolean

    abstract fun refresh()

    abstract fun handleKey(keyCode: Int, event: KeyEvent): Boolean

    /**
     * The optional hooks below return false or null unless a subclass overrides them.
     */
    open fun handleKeyEvent(event: KeyEvent): Boolean {
        return false
    }

    open fun tryCollapse(): Boolean {
        return false
    }

    open fun release() {}

    open fun startCall(call: PluginCall?): AuthorityEntry? {
        return null
    }

    open fun tryOpen(): Boolean {
        return false
    }

    open fun tryClose(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        var helper: CallerClassSecurityManager? = null

        @JvmStatic
        var enabled: Boolean = false

        /**
         * As a JvmField this is a plain static field, so code on any thread may assign or read it
         * without synchronization here.
         */
        @JvmField
        var database: MdmDatabase? = null

        @JvmStatic
        suspend fun runAllSuspend(sources: List<suspend () -> Unit>, runner: TaskRunner) {
            // The sources are copied in through the runner's execute callback, and the loop below
            // runs whatever that callback has added by the time execute returns.
            val runnables = ArrayList<suspend () -> Unit>()
            runner.execute { data ->
                runnables.addAll(sources)
                data
            }
            // Every entry runs even after a failure, so one throwing entry does not skip the rest;
            // the first error is rethrown once all have run.
            var throwable: Throwable? = null
            for (runnable in runnables) {
                try {
                    runnable()
                } catch (e: Throwable) {
                    if (throwable == null) {
                        throwable = e
                    } else {
                        // Later failures are attached as suppressed exceptions, so three failing
                        // entries give one throwable carrying two suppressed ones.
                        throwable.addSuppressed(e)
                    }
                }
            }
            if (throwable != null) {
                throw throwable
            }
        }

        @JvmStatic
        fun makeExecutable(file: File?): Boolean {
            return try {
                // Runs chmod 755 on the file's string form as a separate process.
                val process = Runtime.getRuntime()
                    .exec(arrayOf("chmod", "755", "$file"))
                try {
                    // Blocks until chmod exits, and only exit code 0 counts as success.
                    process.waitFor() == 0
                } finally {
                    // Destroyed in finally so the process is released whether waitFor returns or
                    // is interrupted.
                    process.destroy()
                }
            } catch (e: Exception) {
                // Any failure to start or wait on the process becomes false instead of
                // propagating.
                false
            }
        }

        @JvmStatic
        fun quote(s: String): String {
            // The text is wrapped as it is, with no escaping: quote("a b") gives "\"a b\"".
            return "\"$s\""
        }

        @JvmStatic
        fun checkToIndex(fromIndex: Int, toIndex: Int) {
            if (fromIndex > toIndex) {
                throw IndexOutOfBoundsException("toIndex ($fromIndex) is greater than size ($toIndex).")
            }
        }

        @JvmStatic
        fun matchesSpec(current: String, spec: String?): Boolean {
            if (current == spec) {
                return true
            }
            if (current.length == 0) {
                return false
            }
            // Accepts current only if it is one parenthesized group spanning the whole string. For
            // example, "( abc )" with spec "abc" ends at depth 0 on the last character, and its
            // trimmed inner text "abc" matches.
            var depth = 0
            for (i in 0 until current.length) {
                val ch = current[i]
                if (i == 0 && ch != '(') {
                    return false
                }
                if (ch == '(') {
                    depth++
                } else if (ch == ')' && --depth == 0 && i != current.length - 1) {
                    return false
                }
            }
            if (depth != 0) {
                return false
            }
            // Only one layer is removed: "((x))" yields "(x)", which matches spec "(x)" but not
            // "x".
            val inner = current.substring(1, current.length - 1).trim()
            return inner == spec
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Squares are taken in double; for (0,0) and (3,4) the result is 5.0.
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return Math.sqrt(dx * dx + dy * dy).toFloat()
        }

        @JvmStatic
        fun distance(x1: Int, y1: Int, x2: Int, y2: Int): Float {
            // Same Euclidean formula for Int inputs after converting each difference to double.
            val dx = (x1 - x2).toDouble()
            val dy = (y1 - y2).toDouble()
            return Math.sqrt(dx * dx + dy * dy).toFloat()
        }

        @JvmStatic
        fun getAnrTracePath(): String {
            val entries = FileUtils.listFilesInDir(
                FileUtils.getFileByPath("/data/anr/"),
                false
            )
            // Takes the last entry in the order the listing returns, and uses the fixed fallback
            // path when the directory yields nothing.
            return if (entries.isNotEmpty()) {
                entries.last().absolutePath
            } else "/data/anr/mtk_traces.txt"
        }

        @JvmStatic
        fun getResourceName(context: Context, resId: Int): String? {
            return try {
                // An id of -1 gives "UNKNOWN"; an id the resources cannot resolve gives the id
                // followed by "?", e.g. "42?".
                if (resId != -1) context.resources.getResourceEntryName(resId) else "UNKNOWN"
            } catch (e: Exception) {
                "$resId?"
            }
        }

        @JvmStatic
        fun getNavBarHeightIfVisible(context: Context): Int {
            var navHeight = 0
            val sysNavHeight = getNavigationBarHeight(context)
            // A zero platform height means no bar is defined, so the method returns 0 without
            // checking any settings.
            if (sysNavHeight != 0) {
                val manufacturer = Build.MANUFACTURER
                // 华为判断控制全面屏手势隐藏虚拟栏
                if (manufacturer.equals("HUAWEI", false) && Settings.Global.getInt(
                        context.contentResolver,
                        "navigationbar_is_min",
                        0
                    ) != 0
                ) {
                    // Each manufacturer check returns 0 as soon as its setting reports that
                    // gestures have replaced the bar.
                    return 0
                }
                // 小米判断控制全面屏手势隐藏虚拟栏
                if (!TextUtils.isEmpty(u27c.u588.ؠ("ro.miui.ui.version.name")) && Settings.Global.getInt(
                        context.contentResolver,
                        "force_fsg_nav_bar",
                        0
                    ) != 0
                ) {
                    return 0
                }
                // vivo判断控制全面屏手势隐藏虚拟栏
                if (manufacturer.equals("VIVO", false) || manufacturer.equals(
                        "vivo",
                        false
                    )
                ) {
                    if (Settings.Secure.getInt(
                            context.contentResolver,
                            "navigation_gesture_on",
                            0
                        ) != 0
                    ) {
                        return 0
                    }
                }
                // 1、获取屏幕真实高度
                val windowManager =
                    context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val defaultDisplay = windowManager.defaultDisplay
                val realDisplayMetrics = DisplayMetrics()
                defaultDisplay.getRealMetrics(realDisplayMetrics)
                val realHeight = realDisplayMetrics.heightPixels
                val realWidth = realDisplayMetrics.widthPixels

                // 2、获取角色空间可用高度
                val displayMetrics = DisplayMetrics()
                defaultDisplay.getMetrics(displayMetrics)
                val usableHeight = displayMetrics.heightPixels
                val usableWidth = displayMetrics.widthPixels

                // Real metrics include the bar area and plain metrics exclude it. With real 2400,
                // usable 2280 and bar 120, the sum is 2400, which is not greater, and the
                // 120-pixel height gap returns 120. If usable is already 2400, the sum 2520
                // exceeds 2400 and the result is 0.
                navHeight = if (getNavigationBarHeight(context) + usableHeight > realHeight) {
                    0
                } else {
                    // Either a width gap or a height gap counts, so a bar along the side is also
                    // detected.
                    val needHeight = realWidth - usableWidth > 0
                    val needWidth = realHeight - usableHeight > 0
                    if (needHeight || needWidth) {
                        getNavigationBarHeight(context)
                    } else {
                        0
                    }
                }
            }
            return navHeight
        }

        @JvmStatic
        fun getNavigationBarHeight(context: Context): Int {
            var result = 0
            val resources = context.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            // The identifier lookup returns 0 when the dimension is missing, and the height then
            // stays 0.
            if (resourceId > 0) {
                result = resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

        @JvmStatic
        fun traceSection(
            label: String,
            executor: java.util.concurrent.Executor,
            block: (() -> Any?)?
        ): androidx.work.Operation {
            // WorkManager 2.8.1 has no Tracer: the section goes to androidx.tracing, and OperationImpl
            // holds the IN_PROGRESS state and the result future that markState settles.
            val state = androidx.work.impl.OperationImpl()
            // Returns at once, while the block runs on the executor and settles the state there.
            executor.execute {
                // Begin and end run on the same executor thread, which the section pairing needs.
                androidx.tracing.Trace.beginSection(label)
                try {
                    block?.invoke()
                    state.markState(androidx.work.Operation.SUCCESS)
                } catch (t: Throwable) {
                    // A throwing block is reported through the operation's FAILURE state and not
                    // rethrown to the executor.
                    state.markState(androidx.work.Operation.State.FAILURE(t))
                } finally {
                    androidx.tracing.Trace.endSection()
                }
            }
            return state
        }

        @JvmStatic
        fun normalizeJson(json: String): String {
            val builder = com.google.gson.GsonBuilder()
            builder.setPrettyPrinting()
            val gson = builder.create()
            val reader = StringReader(json)
            val deserializedValue: com.google.gson.JsonElement
            try {
                val jsonReader = com.google.gson.stream.JsonReader(reader)
                // Parses exactly one JSON value, then the reader is checked for leftover tokens.
                deserializedValue = com.google.gson.internal.Streams.parse(jsonReader)
                // anything after the first value is an error
                if (deserializedValue !is com.google.gson.JsonNull && jsonReader.peek() != com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
            // Re-serialized with pretty printing, so the output is indented whatever the input
            // spacing was.
            return gson.toJson(deserializedValue)
        }

        @JvmStatic
        fun roundHalfUp(value: Float): Int {
            var toAdd = 0.5f
            if (value < 0) {
                toAdd = -0.5f
            }
            // toInt truncates toward zero, so adding ±0.5 first rounds halves away from zero: 2.5
            // gives 3, -2.5 gives -3, and 2.4 gives 2.
            return (value + toAdd).toInt()
        }

        @JvmStatic
        fun setFullScreen(window: Window, fullscreen: Boolean) {
            // Fullscreen means the decor stops fitting system windows, so content is laid out
            // behind the system bars.
            if (Build.VERSION.SDK_INT >= 35) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, !fullscreen)
            } else if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(!fullscreen)
            } else {
                val decorView = window.decorView
                val systemUiVisibility = decorView.systemUiVisibility
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags
                decorView.systemUiVisibility = if (fullscreen) (systemUiVisibility or 0x700) else (systemUiVisibility and 0x700.inv())
            }
        }

        @JvmStatic
        fun sum(array: IntArray): Int {
            var result = 0
            for (element in array) {
                // Int addition wraps on overflow, with no widening to Long.
                result += element
            }
            return result
        }

        @JvmStatic
        fun toImmutableList(entries: List<Any?>): List<Any?> {
            when (entries.size) {
                0 -> {
                    // Empty input returns the shared empty list and one element returns a
                    // singleton, so neither allocates a copy of the list.
                    return emptyList()
                }

                1 -> {
                    return Collections.singletonList(entries.first())
                }

                else -> {
                    // Copies first, so later changes to the source list do not show through the
                    // returned view.
                    return Collections.unmodifiableList(
                        ArrayList(
                            entries
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun toImmutableMap(entries: Map<out Any, Any>): Map<out Any?, Any?> {
            when (entries.size) {
                0 -> {
                    return emptyMap()
                }

                1 -> {
                    // The single entry's key and value are read once here, and later changes to
                    // the source map do not reach the singleton map.
                    val single: Map.Entry<Any, Any> = entries.entries.first()
                    return Collections.singletonMap(single.key, single.value)
                }

                else -> {
                    // The LinkedHashMap copy keeps the source's iteration order and detaches the
                    // result from later source changes.
                    return Collections.unmodifiableMap(
                        LinkedHashMap(
                            entries
                        )
                    )
                }
            }
        }

        @JvmStatic
        fun toJson(value: Any?): String = toJson2(value)

        @JvmStatic
        fun stringify(value: Any?): String = toJson2(value)

        // Makes a written list file readable by the system side, as makeExecutable does.
        @JvmStatic
        fun updateFile(file: File?): Boolean = makeExecutable(file)

        @JvmStatic
        fun viewBinding(context: Activity, listener: (Any?) -> Any?): ActivityBinding = withActivity(context, listener)

        @JvmStatic
        fun toJson2(value: Any?): String {
            // A new default Gson is built on each call, so no type adapters or settings carry
            // over, and a null value serializes to "null".
            val json: String = com.google.gson.Gson().toJson(value)
            return json
        }

        @JvmStatic
        fun withActivity(context: Activity, listener: (Any?) -> Any?): ActivityBinding {
            // Each call builds a new ActivityBinding around the given listener.
            val binding = ActivityBinding(listener)
            return binding
        }

        // Maps an ordinal of 0..2 to its 1-based value, falling back to 1
        @JvmStatic
        fun toEnumValue(ordinal: Int): Int {
            // For example, ordinal 2 returns 3, while 5 or -1 match no entry and return 1.
            val values = intArrayOf(1, 2, 3)
            for (i in 0..2) {
                val value = values[i]
                if (value - 1 == ordinal) {
                    return value
                }
            }
            return 1
        }
    }
}
