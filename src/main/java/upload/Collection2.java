package upload;

import com.selrador.mdm.core.entity.BaseRequestEntity;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import app.network.api.IoDispatchers;

/**
 * Kind 2 tells the server which user apps this device has (package and version code) and gets
 * back the packages it wants uploaded, as a suspend () -> BaseResponseEntity<UploadApkPackageResponse>.
 */
public final class Collection2 implements Function1<Object, Object> {
    public final int kind;
    public final List<?> packages;

    public Collection2(List<?> packages, Continuation<?> completion, int kind) {
        this.packages = packages;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object continuation) {
        if (this.kind != 2) {
            throw new IllegalStateException("no request of kind " + kind);
        }
        return IoDispatchers.getApi().getUploadingApkPackageName(new BaseRequestEntity(packages).toString(), (Continuation) continuation);
    }
}
