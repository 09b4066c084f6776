package app.policy2;

import com.selrador.mdm.core.entity.InstallEntity;
import com.selrador.mdm.core.entity.InstallParamsEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * A suspend () -> BaseResponseEntity that tells the server how the install of one package of an
 * install order ended: the installer's code and status text under the order's plan id. Kind 0
 * follows an install that launches the app afterwards (operate "1"), kind 1 a plain install; both
 * send the same report. invoke gets the caller's continuation.
 */
public final class PostInstallParamsCoroutine implements Function1<Object, Object> {
    public final String packageName;
    public final InstallEntity installEntity;
    public final int returnCode;
    public final String detail;
    public final int kind;

    public PostInstallParamsCoroutine(String packageName, InstallEntity installEntity, int returnCode, String detail, Continuation<?> completion, int kind) {
        this.packageName = packageName;
        this.installEntity = installEntity;
        this.returnCode = returnCode;
        this.detail = detail;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        // Bits 16 and 32 fill this device's id and language in; an installer that gave no status
        // text reports an empty one.
        InstallParamsEntity params = new InstallParamsEntity(packageName == null ? "" : packageName, installEntity.getPlanId(), returnCode, detail == null ? "" : detail, null, null, 48, null);
        return IoDispatchers.getApi().installSdkMessage(params.toString(), (Continuation) continuation);
    }
}
