/*
 * Gathers unrelated static helpers in the companion of an abstract class whose subclasses report
 * visibility and take dragging and animating flags. The download helpers share one temp-file
 * layout, <thread>.<chunk>.data and <thread>.meta.data, which deleteChunks matches by prefix, and
 * they build Range requests from an ApkRequest. launchTask starts each request on a fresh
 * supervised IO scope, while getScope and applicationScope share one lazy scope. Other helpers
 * compute a Base64 public-key pin, parse HTTP status lines, move WorkManager's database to
 * no-backup storage, set or clear a geofence and toggle floating windows.
 */
package app.net

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.os.Vibrator
import android.view.View
import app.context.AppContext
import app.device4.RequestHandlerCoroutine
import json.JsonUtils
import app.tallerel.DeviceParamsLambda
import app.log.MdmDataUtils
import app.request.ApkRequest
import app.request.NetworkConfig
import app.request.RequestBuilder
import app.storage2.MdmUtils
import app.vibrate.VibrateUtils
import com.amap.api.fence.GeoFenceClient
import com.amap.api.location.DPoint
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzf.easyfloat.data.FloatConfig
import com.selrador.mdm.R
import com.selrador.mdm.core.entity.FenceEntity
import com.selrador.mdm.core.entity.BaseResponseEntity
import com.selrador.mdm.core.exception.MdmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType
import java.net.ProtocolException
import java.security.cert.X509Certificate
import kotlin.math.max

abstract class AppUtils {

    abstract fun isShown(): Boolean

    abstract fun setDragging(dragging: Boolean)

    abstract fun setAnimating(animating: Boolean)

    companion object {

        // Adds the gaps between count items to a single size: size 10, spacing 2, count 3 gives 10
        // + 2·2 = 14; count 0 or 1 gives 10, as max clamps the gap count at zero.
        fun spanOf(size: Float, spacing: Float, count: Int): Float {
            return size + max(0, count - 1) * spacing
        }

        // Index 1 and up shift by half a gap: position 5, spacing 4, index 1 gives 7; index 0 or
        // below returns 5.
        fun halfGapOffset(position: Float, spacing: Float, index: Int): Float {
            return if (index > 0) position + spacing / 2f else position
        }

        // For index above zero the position is ignored: size 10, spacing 4 gives 12 for any
        // position; index 0 returns the position.
        fun halfSizeOffset(position: Float, size: Float, spacing: Float, index: Int): Float {
            return if (index > 0) size + spacing / 2f else position
        }

        // Matches the name before its last extension against "<thread>.", so thread 3 removes
        // 3.0.data and 3.meta.data but not 31.0.data; a missing directory, a null listing and
        // every error end quietly.
        fun deleteChunks(threadId: Int, fileTempDir: String) {
            try {
                val dir = File(fileTempDir)
                if (!dir.exists()) return
                dir.listFiles()
                    ?.filter { file ->
                        file.nameWithoutExtension.startsWith("$threadId.")
                    }
                    ?.forEach { file ->
                        if (file.exists()) {
                            file.delete()
                        }
                    }
            } catch (e: Exception) {
            }
        }

        // Thread-first names such as 2.5.data for thread 2, chunk 5 are what deleteChunks matches;
        // unlike metaDataPath, the directory comes first here.
        fun chunkDataPath(fileTempDir: String, threadId: Int, chunkIndex: Int): String {
            return "$fileTempDir/$threadId.$chunkIndex.data"
        }

        fun metaDataPath(threadId: Int, fileTempDir: String): String {
            return "$fileTempDir/$threadId.meta.data"
        }

        // Only an existing meta file is rewritten, never created: it is truncated, then holds one
        // 8-byte big-endian long, so it ends exactly eight bytes long. All failures, close
        // included, are swallowed and the caller is not told.
        fun writeMetaLength(fileTempDir: String, threadId: Int, length: Int) {
            try {
                val metaFile = NetworkConfig.toFile(metaDataPath(threadId, fileTempDir))
                if (metaFile.exists()) {
                    val file = RandomAccessFile(metaFile, "rw")
                    try {
                        file.seek(0L)
                        file.setLength(0L)
                        file.writeLong(length.toLong())
                    } catch (e: Exception) {
                    } finally {
                        try {
                            file.close()
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

        @JvmStatic
        fun getParcelableExtraCompat(intent: Intent, name: String, clazz: Class<*>): Any? {
            // Below API 34 the untyped extra is returned only when clazz.isInstance accepts it, so
            // a missing or mistyped extra gives null.
            return if (Build.VERSION.SDK_INT >= 34) {
                intent.getParcelableExtra(name, clazz as Class<Any>)
            } else {
                val parcelable = intent.getParcelableExtra<Parcelable>(name)
                if (clazz.isInstance(parcelable)) parcelable else null
            }
        }

        // Returns "sha256/" plus padded standard Base64 of the SHA-256 of the encoded public key;
        // a 32-byte digest gives (32 + 2) / 3 * 4 = 44 characters ending in one '='.
        fun sha256Pin(certificate: X509Certificate): String {
            val builder = StringBuilder("sha256/")
            val publicKey = certificate.publicKey.encoded
            val length = publicKey.size
            require(length <= publicKey.size)
            val digest = okio.ByteString.of(*publicKey.copyOfRange(0, length)).sha256()
            // Base64-encode the digest with the shared alphabet
            val map = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray()
            val data = digest.toByteArray()
            val out = ByteArray((data.size + 2) / 3 * 4)
            // end is the largest multiple of three within the size, 30 for 32 bytes; the when
            // below encodes the 0 to 2 bytes left.
            val end = data.size - data.size % 3
            var i = 0
            var index = 0
            while (i < end) {
                val b0 = data[i++].toInt()
                val b1 = data[i++].toInt()
                val b2 = data[i++].toInt()
                // Masking with 0xff before shr keeps the sign of Kotlin's signed Byte out of the
                // index, which could otherwise go negative.
                out[index++] = map[(b0 and 0xff) shr 2]
                out[index++] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
                out[index++] = map[(b1 and 0x0f) shl 2 or ((b2 and 0xff) shr 6)]
                out[index++] = map[b2 and 0x3f]
            }
            // One leftover byte gives two characters and "==", two give three and "=", exactly
            // filling the array.
            when (data.size - end) {
                1 -> {
                    val b0 = data[i].toInt()
                    out[index++] = map[(b0 and 0xff) shr 2]
                    out[index++] = map[(b0 and 0x03) shl 4]
                    out[index++] = '='.code.toByte()
                    out[index] = '='.code.toByte()
                }
                2 -> {
                    val b0 = data[i++].toInt()
                    val b1 = data[i].toInt()
                    out[index++] = map[(b0 and 0xff) shr 2]
                    out[index++] = map[(b0 and 0x03) shl 4 or ((b1 and 0xff) shr 4)]
                    out[index++] = map[(b1 and 0x0f) shl 2]
                    out[index] = '='.code.toByte()
                }
            }
            return builder.append(String(out, Charsets.UTF_8)).toString()
        }

        // Runs only while the old main database file exists; each existing file from
        // migrationPaths is renamed into noBackupFilesDir, a warning is logged first if the target
        // exists, and a failed rename is only logged.
        fun migrateWorkDatabase(context: Context) {
        val databasePath: File = context.getDatabasePath("androidx.work.workdb")
        if (databasePath.exists()) {
            androidx.work.Logger.get().debug(
                androidx.work.Logger.tagWithPrefix("WrkDbPathHelper"), (
                    "Migrating WorkDatabase to the no-backup directory"
                    )
            )
            val dbFileNames = migrationPaths(
                context, "androidx.work.workdb"
            )
            // Since the main file moves last, a run that stops midway still finds it next time and
            // moves the leftover companion files.
            for ((oldDbPath, newDbPath) in dbFileNames) {
                // Move each file ( might not be existent).
                if (oldDbPath.exists()) {
                    if (newDbPath.exists()) {
                        androidx.work.Logger.get().warning(androidx.work.Logger.tagWithPrefix("WrkDbPathHelper"),
                            "Over-writing contents of $newDbPath")
                    }
                    val renamed = oldDbPath.renameTo(newDbPath)
                    androidx.work.Logger.get().debug(
                        androidx.work.Logger.tagWithPrefix("WrkDbPathHelper"), (
                        if (renamed) "Migrated $oldDbPath" +
                            "to $newDbPath"
                        else "Renaming $oldDbPath to $newDbPath failed"
                        )
                    )
                }
            }
        }
        }

        // Maps e.g. databases/androidx.work.workdb-wal to
        // <noBackupFilesDir>/androidx.work.workdb-wal; associate and map plus both keep insertion
        // order, which puts the main file last.
        private fun migrationPaths(
        context: Context,
        databaseName: String
        ): Map<File, File> {
        val databasePath: File = context.getDatabasePath(databaseName)
        val noBackupPath: File = context.noBackupFilesDir
        val noBackupDbPath = File(noBackupPath, databaseName)
        // The extra database files come first, the database itself last
        val extraDbPaths = arrayOf("-journal", "-shm", "-wal").associate { suffix ->
            File(databasePath.path + suffix) to File(noBackupDbPath.path + suffix)
        }
        return extraDbPaths + (databasePath to noBackupDbPath)
        }

        // Radius exactly 0 clears the stored fence, removes the client's geofences, cancels
        // vibration and reports status "0" with both callbacks empty; any other radius saves the
        // raw JSON and adds a circle around lat and lng keyed by the entity id.
        @JvmStatic
        fun applyGeoFence(data: String) {
        var fenceEntity: FenceEntity? = null
        if (FenceEntity::class.java.isArray) {
        fenceEntity = Gson().fromJson<FenceEntity?>(data, object : TypeToken<FenceEntity>() {}.type) as FenceEntity
        } else {
        val fenceEntityListType = object : TypeToken<FenceEntity>() {}.type
        if ((fenceEntityListType as? ParameterizedType)?.rawType == List::class.java) {
        fenceEntity = JsonUtils.fromJsonType(data, fenceEntityListType) as FenceEntity
        } else {
        fenceEntity = JsonUtils.fromJsonClass(FenceEntity::class.java, data) as FenceEntity?
        }
        }

        val geoFenceClient = GeoFenceClient(AppContext.getInstance().context)
        // A null parse result fails here with a NullPointerException before any fence state
        // changes.
        if (fenceEntity!!.radius == 0f) {
        MdmUtils.deletePreference("mdm/fence/")
        geoFenceClient.removeGeoFence()
            // The system Vibrator is fetched once and kept in VibrateUtils.vibrator; if none is
            // available the cancel is skipped.
            if (VibrateUtils.vibrator == null) {
                VibrateUtils.vibrator = VibrateUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
            }
            val vibrator = VibrateUtils.vibrator
            if (vibrator != null) {
                vibrator.cancel()
            }
        MdmDataUtils.logDebug("围栏状态变更为 ："+"0")
        launchTask(DeviceParamsLambda("0"), { result: Any? ->
            }, { throwable: Throwable? ->
        })
            return
        }

        MdmUtils.putPreference("mdm/fence/", data)

        val point = DPoint(
            fenceEntity.lat, fenceEntity.lng
        ) // 定义中心点的坐标
        geoFenceClient.addGeoFence(
            point, fenceEntity.radius, fenceEntity.id
        ) // 创建圆形围栏
        val intent = "com.location.apis.geofencedemo.broadcast"
        geoFenceClient.createPendingIntent(intent)
        geoFenceClient.setActivateAction(3)
        }

        // Every call makes a new IO scope whose SupervisorJob keeps one failed child from
        // cancelling the rest; launchTask keeps no reference to its scope, so nothing here cancels
        // that work.
        fun buildSource(): CoroutineScope {
        return CoroutineScope(SupervisorJob() + Dispatchers.IO)
        }

    @JvmField
    var weakRef: WeakReference<Any>? = null
@JvmField
var sequence: Int = 0

        @JvmStatic
        fun <T> launchTask(
        useCoroutine: Any,
        onSuccess: (T) -> Any?,
        onError: (MdmException) -> Any?
        ) {
        // The unchecked casts run only inside the launched block, so a wrong useCoroutine shows up
        // as a ClassCastException in the coroutine, not at the call site; the call returns at
        // once.
        buildSource().launch(
            Dispatchers.IO,
            // The request is a suspend () -> BaseResponseEntity; Java hands it in as the Function1
            // that takes the continuation.
            block = { @Suppress("UNCHECKED_CAST") RequestHandlerCoroutine(useCoroutine as suspend () -> BaseResponseEntity<*>, onSuccess as (Any?) -> Unit, onError as (MdmException) -> Unit) }
        )
        }

        // Java's name for launchTask (DeviceModelManager).
        @JvmStatic
        fun <T> request(useCoroutine: Any, onSuccess: (T) -> Any?, onError: (MdmException) -> Any?) =
            launchTask(useCoroutine, onSuccess, onError)

        // One long-lived scope for work that belongs to no screen: MQTT messages, uploads, clone.
        private val sharedScope: CoroutineScope by lazy { buildSource() }

        @JvmStatic
        fun getScope(): CoroutineScope = sharedScope

        @JvmStatic
        fun applicationScope(): CoroutineScope = sharedScope

        // Empties path depth first, each child directory before itself, but leaves path in place;
        // a missing path returns quietly.
        fun deleteRecursively(filesystem: okio.FileSystem, path: okio.Path) {
        var firstException: IOException? = null

        val entries: List<okio.Path>
        try {
            entries = filesystem.list(path)
        } catch (e: FileNotFoundException) {
            // The directory didn't exist. No harm, nothing to delete!
            return
        }

        for (dirOrFile in entries) {
            // One failing entry doesn't stop the loop; a directory whose nested call throws is not
            // deleted, and only the first IOException is rethrown after all entries are tried.
            try {
                val metadata = filesystem.metadata(dirOrFile)

                if (metadata.isDirectory) {
                    deleteRecursively(filesystem, dirOrFile)
                }

                filesystem.delete(dirOrFile)
            } catch (e: IOException) {
                if (firstException == null) {
                    firstException = e
                }
                // Continue deleting remaining entries, and remember the exception
            }
        }

        if (firstException != null) {
            throw firstException
        }
        }

        // Creates the file when it does not exist yet
        fun closeQuietly(multipart: okio.FileSystem, path: okio.Path) {
        if (!multipart.exists(path)) {
        // The exists check means only a new empty file is made; an error from sink is not caught,
        // and close failures other than RuntimeException are dropped.
        val closeable: Closeable = multipart.sink(path, false)
        try {
        closeable.close()
        } catch (e: RuntimeException) {
        throw e
        } catch (ignored: Exception) {
        }
        }
        }

        // Parses "HTTP/1.1 200 OK" to HTTP_1_1, 200, "OK" with the code at index 9, and "ICY 200
        // OK" to HTTP_1_0 with the code at index 4; any other prefix or minor version throws.
        @Throws(ProtocolException::class)
        fun parseStatusLine(statusLine: String): okhttp3.internal.http.StatusLine {
        // H T T P / 1 . 1   2 0 0   T e m p o r a r y   R e d i r e c t
        // 0 1 2 3 4 5 6 7 8 9 10 11 12
        // Parse protocol like "HTTP/1.1" followed by space.
        val codeStart: Int
        val protocol: okhttp3.Protocol
        when {
        statusLine.startsWith("HTTP/1.") -> {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
        }
        val httpMinorVersion = statusLine[7] - '0'
        codeStart = 9
        protocol = when (httpMinorVersion) {
            0 -> okhttp3.Protocol.HTTP_1_0
            1 -> okhttp3.Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        }
        statusLine.startsWith("ICY ") -> {
        // Shoutcast uses ICY instead of "HTTP/1.0".
        protocol = okhttp3.Protocol.HTTP_1_0
        codeStart = 4
        }
        else -> throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Parse response code like "200". Always 3 digits.
        if (statusLine.length < codeStart + 3) {
        throw ProtocolException("Unexpected status line: $statusLine")
        }
        val code = try {
        statusLine.substring(codeStart, codeStart + 3).toInt()
        } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
        }

        // Parse an optional response message like "OK" or "Not Modified". If it
        // exists, it is separated from the response code by a space.
        var message =
            ""
        val responseTextStart = codeStart + 3
        // Text after the code must start with a space: "HTTP/1.1 2000" fails at index 12, and
        // "HTTP/1.1 200" keeps an empty message.
        if (statusLine.length > responseTextStart) {
        if (statusLine[responseTextStart] != ' ') {
        throw ProtocolException("Unexpected status line: $statusLine")
        }
        message = statusLine.substring(responseTextStart + 1)
        }

        return okhttp3.internal.http.StatusLine(protocol, code, message)
        }

        fun buildGetDownload(
        materialOfDownload: ApkRequest,
        ): RequestBuilder {
        return buildDownloadWithMethod(
            download = materialOfDownload, method = "GET"
        )
        }

        fun buildDownloadWithMethod(
        download: ApkRequest,
        method: String,
        ): RequestBuilder {
        return buildRangedDownload(
            download = download,
            byteStartIndex = -1,
            byteEndIndex = -1,
            method = method,
        )
        }

        fun buildRangedDownload(
        download: ApkRequest,
        byteStartIndex: Long,
        byteEndIndex: Long,
        method: String = "GET",
        enableRedirectIfRequested: Int = 1,
        ): RequestBuilder {
        // -1 means an open end: -1 and -1 send bytes=0-, the whole file, while 100 and 199 send
        // bytes=100-199, 100 inclusive bytes.
        val startIndex = if (byteStartIndex == -1L) 0L else byteStartIndex
        val endIndex = if (byteEndIndex == -1L) "" else byteEndIndex.toString()

        // Range is set on a copy, so the ApkRequest's headers stay unchanged and a Range already
        // among them is replaced.
        val headers: Map<String, String> = download.headers.toMutableMap().apply {
            put("Range", "bytes=$startIndex-$endIndex")
        }

        return RequestBuilder(
            url = download.url,
            saveDir = download.dir,
            headers = headers,
            saveName = download.fileName,
            saveTempName = NetworkConfig.tempName(download.fileName),
            connectTimeout = download.connectTimeout,
            readTimeout = download.readTimeout,
            method = method,
            extra = download.extra,
            overrideUrl = "",
            enableRedirectIfRequested = enableRedirectIfRequested,
        )
        }

        // Returns a preferencesDataStore delegate with no migrations, lifecycle as corruption
        // handler and a fresh IO scope per call; DataStore throws if two instances for one file
        // are active.
        fun createLifecycleTask(name: String, lifecycle: androidx.datastore.core.handlers.ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>?): kotlin.properties.ReadOnlyProperty<Context, androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> {
            val mode = { _: Context -> listOf<androidx.datastore.core.DataMigration<androidx.datastore.preferences.core.Preferences>>() }
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            return androidx.datastore.preferences.preferencesDataStore(name, lifecycle, mode, scope)
        }

        fun setSavedStateRegistryOwner(view: View, owner: androidx.savedstate.SavedStateRegistryOwner) {
            // This tag key is the one the AndroidX view-tree lookup reads, so this view and its
            // descendants resolve owner.
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun setFloatVisible(tag: String, isShow: Boolean) {
            // needShow stays true unless both the window holder and its config exist; if
            // FloatManager.get finds nothing for tag, the call does nothing.
            val helper = app.floatwindow2.FloatManager.floatWindows.get(tag) as app.floatwindow2.FloatViewHolder?
            var needShow = true
            if (helper != null) {
                val config: FloatConfig? = helper.config
                if (config != null) {
                    needShow = config.needShow
                }
            }
            val target = app.floatwindow2.FloatManager.get(tag) ?: return
            target.updateVisibility(if (isShow) View.VISIBLE else View.GONE, needShow)
        }

}
}
