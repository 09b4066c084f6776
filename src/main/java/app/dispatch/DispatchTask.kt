/*
 * Routes several unrelated callbacks through one class, where the integer kind fixed at
 * construction picks the branch that read, install, onResult and create run; rewrap ignores it.
 * read parses one JSON object into a native-library record, a file-contents record, a rollout
 * assignment or a thread-frames record, and throws when a required key is absent. install either
 * imports a clone configuration from a JSON file, passing a new instance of kind 13 to the import
 * task, or hands the file's absolute path to the MDM manager as an OTA package. onResult turns
 * download failures into error toasts plus log lines, and create returns the shared executor for
 * kind 10 only.
 */
package app.dispatch

import android.util.Base64
import android.util.JsonReader
import android.util.Log
import androidx.datastore.preferences.protobuf.u52e_2
import app.adapter.JsonAdapter
import component.ComponentFactory
import app.config2.CloneImportTask
import launcher.CoroutineLauncher as Launcher
import download.DownloadErrorCode
import app.executor.SharedExecutor
import app.install.Installer
import com.google.gson.Gson
import app.log.MdmDataUtils as Logger
import util.AppUtils
import app.net.ToastRequest
import app.reader.FrameDataListFactory
import app.reader.ListReader
import app.reader.TaskBuilder
import app.report.FileContents
import app.report.NativeLibraryInfo
import app.report.RolloutAssignmentBuilder
import app.report.RolloutVariant
import app.report.ThreadFrames
import app.result.ResultListener
import app.scope.AppScope
import json.JsonUtils
import text.StringUtils
import toast.ToastUtil
import app.transform.Transform
import app.transform.Transformer
import app.transform.Unwrapped
import app.transform.Wrapped
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.CloneEntity
import com.selrador.mdm.core.impl.mdm.manager.MdmManager
import com.selrador.mdm.module.config.presenter.CloneEntityToken1 as CloneEntityTypeToken
import container.ComponentContainer
import java.io.File
import java.io.IOException
import java.lang.reflect.ParameterizedType

/**
 * Multi-purpose callback; the behaviour of every method is selected by [kind].
 */
class DispatchTask(val kind: Int) : JsonAdapter, Installer, ResultListener, Transformer, ComponentFactory, TaskBuilder{

    /* ================= json ==================== */

    @Throws(IOException::class)
    override fun read(r: JsonReader): Any? {
        // Every branch reads exactly one object from beginObject to endObject, skips unknown keys
        // with skipValue, and lets a repeated key overwrite the earlier value. Kind 26 builds a
        // NativeLibraryInfo, 27 a FileContents, 28 goes through RolloutAssignmentBuilder, and any
        // other kind builds a ThreadFrames.
        return when(kind){
            26 ->{
                var libraryName: String? = null
                var buildId: String? = null
                var arch: String? = null
                r.beginObject()
                while (r.hasNext()) {
                    when (r.nextName()) {
                        "libraryName" -> {
                            libraryName = r.nextString()
                            if (libraryName == null) throw NullPointerException("Null libraryName")
                        }
                        "buildId" -> {
                            buildId = r.nextString()
                            if (buildId == null) throw NullPointerException("Null buildId")
                        }
                        "arch" -> {
                            arch = r.nextString()
                            if (arch == null) throw NullPointerException("Null arch")
                        }
                        else -> r.skipValue()
                    }
                }
                r.endObject()
                // The missing list is built in the order arch, libraryName, buildId. For example,
                // {"libraryName":"x"} collects " arch buildId" and throws IllegalStateException
                // before any object is made.
                if (arch == null || libraryName == null || buildId == null) {
                    val missing = StringBuilder()
                    if (arch == null) {
                        missing.append(" arch")
                    }
                    if (libraryName == null) {
                        missing.append(" libraryName")
                    }
                    if (buildId == null) {
                        missing.append(" buildId")
                    }
                    throw IllegalStateException(u52e_2.ށ("Missing required properties:", missing))
                }
                // The constructor takes arch first, so the argument order differs from the key
                // order in the JSON.
                NativeLibraryInfo(
                    arch,
                    libraryName,
                    buildId
                )
            }
            27 -> {
                var filename: String? = null
                var contents: ByteArray? = null
                r.beginObject()
                while (r.hasNext()) {
                    when (r.nextName()) {
                        "filename" -> {
                            filename = r.nextString()
                            if (filename == null) throw NullPointerException("Null filename")
                        }
                        "contents" -> {
                            // The value must be Base64 text with no line wrapping. Android's
                            // Base64.decode throws IllegalArgumentException on bad input, so a
                            // malformed payload fails here rather than in the missing-property
                            // check below.
                            contents = Base64.decode(r.nextString(), Base64.NO_WRAP)
                            if (contents == null) throw NullPointerException("Null contents")
                        }
                        else -> r.skipValue()
                    }
                }
                r.endObject()
                if (filename == null || contents == null) {
                    val missing = StringBuilder()
                    if (filename == null) {
                        missing.append(" filename")
                    }
                    if (contents == null) {
                        missing.append(" contents")
                    }
                    throw IllegalStateException(u52e_2.ށ("Missing required properties:", missing))
                }
                FileContents(filename, contents)
            }
            28 -> {
                // The builder collects fields as their keys arrive, so key order in the JSON does
                // not matter. Only templateVersion is recorded in fieldsSet, because a primitive
                // long cannot show whether it was read.
                val builder: RolloutAssignmentBuilder = RolloutAssignmentBuilder()
                r.beginObject()
                while (r.hasNext()) {
                    when (r.nextName()) {
                        "parameterKey" -> {
                            val parameterKey = r.nextString()
                            if (parameterKey == null) throw NullPointerException("Null parameterKey")
                            builder.parameterKey = parameterKey
                        }
                        "parameterValue" -> {
                            val parameterValue = r.nextString()
                            if (parameterValue == null) throw NullPointerException("Null parameterValue")
                            builder.parameterValue = parameterValue
                        }
                        "templateVersion" -> {
                            builder.templateVersion = r.nextLong()
                            // Bit 0x1 marks templateVersion as present, since a real value of 0
                            // cannot be told apart from the default.
                            builder.fieldsSet = builder.fieldsSet or 0x1
                        }
                        "rolloutVariant" -> {
                            // rolloutVariant is a nested object with its own begin/end pair and
                            // its own skip of unknown keys. It must be closed before the outer
                            // loop resumes, or the reader would be left inside it.
                            var rolloutVariant1: String? = null
                            var rolloutVariant2: String? = null
                            r.beginObject()
                            while (r.hasNext()) {
                                when (r.nextName()) {
                                    "rolloutId" -> {
                                        rolloutVariant1 = r.nextString()
                                        if (rolloutVariant1 == null) throw NullPointerException("Null rolloutId")
                                    }
                                    "variantId" -> {
                                        rolloutVariant2 = r.nextString()
                                        if (rolloutVariant2 == null) throw NullPointerException("Null variantId")
                                    }
                                    else -> r.skipValue()
                                }
                            }
                            r.endObject()
                            // Missing nested ids fail at once with the ids listed, e.g.
                            // {"rolloutId":"r"} gives " variantId". The outer object is then left
                            // unfinished.
                            if (rolloutVariant1 == null || rolloutVariant2 == null) {
                                val missing = StringBuilder()
                                if (rolloutVariant1 == null) {
                                    missing.append(" rolloutId")
                                }
                                if (rolloutVariant2 == null) {
                                    missing.append(" variantId")
                                }
                                throw IllegalStateException(u52e_2.ށ("Missing required properties:", missing))
                            }
                            builder.rolloutVariant = RolloutVariant(rolloutVariant1, rolloutVariant2)
                        }
                        else -> r.skipValue()
                    }
                }
                r.endObject()
                // Any further checks on the collected fields happen inside build.
                builder.build()
            }
            else ->{
                var name: String? = null
                // importance is a primitive int whose default 0 is also a valid value, so bit 0x1
                // in set records whether the key was actually read.
                var importance = 0
                var frames: List<*>? = null
                var set = 0
                r.beginObject()
                while (r.hasNext()) {
                    when (r.nextName()) {
                        "name" -> {
                            name = r.nextString()
                            if (name == null) throw NullPointerException("Null name")
                        }
                        "importance" -> {
                            importance = r.nextInt()
                            set = set or 0x1
                        }
                        "frames" -> {
                            // The frames array is read as a list by ListReader using
                            // FrameDataListFactory(1), which builds each element.
                            frames = ListReader.read(r, FrameDataListFactory(1))
                            if (frames == null) throw NullPointerException("Null frames")
                        }
                        else -> r.skipValue()
                    }
                }
                r.endObject()
                // With {"name":"main","frames":[]}, set stays 0, so the message lists "
                // importance" even though 0 is what importance holds.
                if (set != 0x1 || name == null || frames == null) {
                    val missing = StringBuilder()
                    if (name == null) {
                        missing.append(" name")
                    }
                    if ((set and 0x1) == 0) {
                        missing.append(" importance")
                    }
                    if (frames == null) {
                        missing.append(" frames")
                    }
                    throw IllegalStateException(u52e_2.ށ("Missing required properties:", missing))
                }
                // The argument order is frames, importance, name, which differs from the key order
                // in the JSON.
                ThreadFrames(frames, importance, name)
            }
        }
    }

    override fun install(apkFile: File) {
        when(kind){
            // Kind 12 treats the file as clone-configuration JSON rather than a package. Any
            // exception from reading, parsing or launching falls through to onFailure, which logs
            // the stack trace (the log text means "import failed") and shows the verify_failed
            // toast.
            12 ->{
                runCatching {
                    val entity: CloneEntity
                    val json = AppUtils.readText(apkFile)
                    if (CloneEntity::class.java.isArray) {
                        entity = Gson().fromJson<Any>(json, CloneEntityTypeToken().type) as CloneEntity
                    } else {
                        val type = CloneEntityTypeToken().type
                        // When the token's type is a parameterized List, Gson parses with that
                        // full generic type. Otherwise it parses straight into
                        // CloneEntity::class.java.
                        if ((type as? ParameterizedType)?.rawType == List::class.java) {
                            entity = Gson().fromJson<Any>(json, type) as CloneEntity
                        } else {
                            entity = Gson().fromJson(json, CloneEntity::class.java)
                        }
                    }

                    Logger.logInfo("cloneEntity is:::" + JsonUtils.toJson(entity))
                    entity.also {
                        // The import runs through the launcher on the app-wide coroutine scope,
                        // with a new DispatchTask of kind 13 as the import task's second argument.
                        val task = CloneImportTask(it, DispatchTask(13), null)
                        Launcher.launch(AppScope.scope(), null, null, task, 3)
                    }
                }.onFailure {
                    Logger.logError(StringUtils.concat("导入失败:", Log.getStackTraceString(it)))
                    ToastUtil.showToast(R.string.verify_failed)
                }
            }
            else -> MdmManager.getInstance().installOtaPackage(apkFile.absolutePath)
        }
    }

    /**
     * Kinds 14 and 15 expect a DownloadErrorCode and fail with ClassCastException if given
     * anything else. Other kinds expect a List.
     */
    override fun onResult(result: Any?) {
        when(kind){
            22, 23 ->{
                (result as List<*>).isEmpty()
            }
            14 -> {
                // The toast reads as the localized mdm_result_failed text, a colon, then the error
                // code's name, shown with the ERROR style.
                ToastRequest.send(
                    "${AppUtils.getString(R.string.mdm_result_failed, null)}:${(result as DownloadErrorCode).name}",
                    ToastRequest.ERROR
                )
                // The log prefix means the OTA file download failed, and the stack trace comes
                // from the error code's cause.
                Logger.logError("下载OTA文件失败:" + Log.getStackTraceString(result.cause))
            }

            15 -> {
                ToastRequest.send(
                    "${AppUtils.getString(R.string.mdm_result_failed, null)}:${(result as DownloadErrorCode).name}",
                    ToastRequest.ERROR
                )
                // Same as kind 14, but the log prefix means the APK file download failed.
                Logger.logError("下载APK文件失败:" + Log.getStackTraceString(result.cause))
            }
            else -> {
                (result as List<*>).isEmpty()
            }
        }
    }

    /**
     * A Wrapped transform is replaced by an Unwrapped one holding the same value. Any other
     * transform is returned as the same instance through an unchecked cast.
     */
    override fun rewrap(transform: Transform<*>): Transform<Any?> {
        return if (transform is Wrapped<*>) {
            Unwrapped(transform.value)
        } else {
            transform as Transform<Any?>
        }
    }

    /**
     * No component is made here: the Firebase component kinds (1–10, 18–20) were library code R8
     * merged into this class, reached only through library-internal members, and are left out.
     */
    override fun create(container: ComponentContainer): Any {
        return when(kind){
            // Kinds 1-9 and 18 on read R8-synthetic members of Firebase's registrars, which is not
            // served, so they can't compile.
            10 ->{
                // Kind 10 returns the single shared executor instance, so every caller gets the
                // same object.
                SharedExecutor.INSTANCE
            }
            else -> throw IllegalStateException("no component of kind $kind")
        }
    }
}
