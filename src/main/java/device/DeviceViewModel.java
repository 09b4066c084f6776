package device;

import com.selrador.mdm.core.entity.UuidParamsEntity;

import app.mdm.device.Header;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import launcher.CoroutineLauncher;

/**
 * Backs the illegal-device screen: uuidLiveData (from Header, the registration screens' model)
 * carries the state of the device UUID request, which the screen observes to show progress,
 * register the device or report the failure.
 */
public final class DeviceViewModel extends Header {

    /**
     * Asks the server for this device's UUID under the code typed on the screen (getUuid); the
     * answer reaches uuidLiveData as the lost-device lookup's does.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void requestUuid(String code) {
        // imei and language (mask 2 | 4) take this device's MDM id and language.
        String body = new UuidParamsEntity(code, null, null, 6, null).toString();
        Function1<Object, Object> request = c -> app.network.api.IoDispatchers.getApi().getUuid(body, (Continuation) c);
        CoroutineLauncher.launch(this, request, uuidLiveData);
    }
}
