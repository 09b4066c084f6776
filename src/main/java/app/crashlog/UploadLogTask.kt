/*
 * Uploads the collected device logs for one log request, and runs as a coroutine body. It starts
 * LogService for a set time, then copies the app log, the crash zip and, if present, the ANR file
 * to their upload paths, and sends the copies as multipart parts along with a compressed parameter
 * string. The class is itself a suspend function of CoroutineScope, so invoke just forwards to
 * uploadLog, and the upload runs through AppUtils.launchTask with two callbacks.
 */
package app.crashlog

import android.content.Intent
import app.context.AppContext
import app.log.MdmDataUtils
import app.net.AppUtils
import com.selrador.mdm.core.background.service.LogService
import com.selrador.mdm.core.entity.LogEntity
import com.selrador.mdm.core.entity.LogParamsEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import kotlin.coroutines.Continuation
import util.FileUtils

class UploadLogTask constructor(private val logEntity: LogEntity, private val appLogFile: File, private val systemLogFile: File, private val crashLogZipFile: File, private val errorLogFile: File, private val anrFile: File, private val anrLogFile: File, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    // MdmConfigFunction.sendLog launches this as the coroutine's block.
    override suspend fun invoke(coroutineScope: CoroutineScope) = uploadLog(coroutineScope)

    suspend fun uploadLog(coroutineScope: CoroutineScope) {
        val startServiceIntent = Intent(
            AppContext.instance.context, LogService::class.java
        )
        AppContext.instance.context.startService(
            startServiceIntent
        )
        // The service runs for logEntity.date seconds before it is stopped; for example, a value
        // of 30 suspends for 30000 ms. The file copies below happen only after this wait.
        delay(logEntity.date * 1000L)
        AppContext.instance.context.stopService(
            startServiceIntent
        )
        // The parts are built from the copies, not the source files, so the multipart bodies read
        // errorLogFile and systemLogFile.
        FileUtils.copyFile(appLogFile, systemLogFile)
        FileUtils.copyFile(crashLogZipFile, errorLogFile)
        val toml1 = "text/plain".toMediaType()
        val mdtyp = "multipart/form-data".toMediaType()
        val multipartArray = arrayListOf<MultipartBody.Part>(
            MultipartBody.Part.createFormData("errorLog", errorLogFile.name, errorLogFile.asRequestBody(
                    mdtyp))
            , MultipartBody.Part.createFormData("systemLog", systemLogFile.name, systemLogFile.asRequestBody(
                    mdtyp)))
        // The ANR part is optional: when anrFile is absent, the request carries only the errorLog
        // and systemLog parts.
        if (anrFile.exists()) {
            FileUtils.copyFile(anrFile, anrLogFile)
            multipartArray.add(
                MultipartBody.Part.createFormData("anrLog", anrLogFile.name, anrLogFile.asRequestBody(mdtyp))
            )
        }
        val stringZip: String = app.net.CallUiNotifier.zipString(LogParamsEntity(logEntity.id, null, null, 6, null).toString())
        val crashLogRequestBody: RequestBody = stringZip.toRequestBody(toml1)
        MdmDataUtils.logDebug(
            "${logEntity.id}开始上传日志文件"
        )
        // The same logEntity goes to both callbacks, which differ only in the 0 or 1 argument.
        AppUtils.launchTask(
            LogUploadRequest(multipartArray, crashLogRequestBody),
            CrashLogUploadCallback(logEntity, 0),
            CrashLogUploadCallback(logEntity, 1)
        )
    }

}
