package app.policy2;

import com.selrador.mdm.core.entity.ApkUrlEntity;
import com.selrador.mdm.core.entity.InstallEntity;
import com.selrador.mdm.core.entity.InstallParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity that tells the server one APK of an install order never got
 * installed: kind 0 when the download was answered with an error status, kind 1 when downloading
 * or installing threw. Both report the entity's default error code (404) for that package under
 * the order's plan id. invoke gets the caller's continuation.
 */
public final class DownloadFailedCoroutine implements Function1<Object, Object> {
    public final ApkUrlEntity apk;
    public final InstallEntity installEntity;
    public final int kind;

    public DownloadFailedCoroutine(ApkUrlEntity apk, InstallEntity installEntity, Continuation<?> completion, int kind) {
        this.apk = apk;
        this.installEntity = installEntity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        String msg = kind == 0 ? "DOWNLOAD_FAILED" : "INSTALL_FAILED";
        // Bit 4 takes the default error code; bits 16 and 32 fill this device's id and language in.
        InstallParamsEntity params = new InstallParamsEntity(apk.getPackageName(), installEntity.getPlanId(), 0, msg, null, null, 52, null);
        return IoDispatchers.getApi().installSdkMessage(params.toString(), (Continuation) continuation);
    }
}
