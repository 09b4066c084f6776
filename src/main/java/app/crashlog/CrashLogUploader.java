/*
 * Coroutine body that uploads a crash log file as a multipart request: the file travels in the
 * crashLog form part and a compressed text/plain body carries parameters built from the log
 * entity's id. It logs the start of the upload, then hands the request to AppUtils.launchTask with
 * two CrashLogUploadCallback instances bound to the same log. Dispatch is asynchronous, so this
 * body returns Unit without waiting for the network result.
 */
package app.crashlog;

import com.selrador.mdm.core.entity.LogEntity;
import com.selrador.mdm.core.entity.LogParamsEntity;

import java.io.File;
import java.util.regex.Pattern;

import kotlin.coroutines.Continuation;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.functions.Function2;

import app.util.functional.UnitValue;

import app.mdm.device.LogUploadRequest;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import app.ipc.ExceptionLogger;

import app.log.MdmDataUtils;

import app.net.AppUtils;
import app.net.CallUiNotifier;

import app.tls.cert.BaseFragment;

import text.StringUtils;

public final class CrashLogUploader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File $file;
    public final LogEntity $mdmLog;

    public CrashLogUploader(File file, LogEntity logEntity, Continuation continuation) {
        super(2, continuation);
        this.$file = file;
        this.$mdmLog = logEntity;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        CrashLogUploader crashLogUploader = (CrashLogUploader) create((CoroutineScope) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.VALUE;
        crashLogUploader.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CrashLogUploader(this.$file, this.$mdmLog, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ExceptionLogger.throwOnFailure(obj);
        // Media type of the compressed parameter body.
        MediaType parse = MediaType.parse("text/plain");
        MediaType parse2 = MediaType.parse("multipart/form-data");
        File file = this.$file;
        // The file part is named after the file on disk, and its body is read from that file when
        // the request is written, so the file must still exist when the request is sent.
        MultipartBody.Part createFormPart = MultipartBody.Part.createFormData("crashLog", file.getName(), RequestBody.create(file, parse2));
        LogEntity logEntity = this.$mdmLog;
        // Only the log id feeds LogParamsEntity; its string form is compressed through zipString
        // before sending.
        String zipString = CallUiNotifier.zipString(new LogParamsEntity(logEntity.getId(), null, null, 6, null).toString());
        // Throws a NullPointerException if zipString returns null, so a null body is never sent.
        Intrinsics.checkNotNullExpressionValue(zipString, "zipString(...)");
        RequestBody requestBody = RequestBody.create(zipString, parse);
        // Debug trace prefixed with the log id, so uploads can be matched to their log entry.
        MdmDataUtils.logDebug(StringUtils.format(logEntity.getId(), "开始上传异常文件"));
        LogUploadRequest logUploadRequest = new LogUploadRequest(createFormPart, requestBody, null, 3);
        // Both callbacks share the log entity and differ only in their numeric argument.
        AppUtils.launchTask(logUploadRequest, new CrashLogUploadCallback(logEntity, 2), new CrashLogUploadCallback(logEntity, 3));
        return UnitValue.VALUE;
    }
}
