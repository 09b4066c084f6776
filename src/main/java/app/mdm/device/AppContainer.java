package app.mdm.device;

import com.selrador.mdm.core.entity.LostUuidParamsEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import launcher.CoroutineLauncher;

/**
 * Run once the illegal-device screen has a location fix: asks the server for the UUID of a lost
 * device at that place (lostUuid) and feeds the answer into the view model's uuidLiveData, where
 * the screen registers the device when one comes back. The continuation argument is the compiled
 * lambda's leftover; callers pass null.
 */
public final class AppContainer implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final Header viewModel;
    private final double longitude;
    private final double latitude;

    public AppContainer(Header viewModel, double longitude, double latitude, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // imei and language (mask 4 | 8) take this device's MDM id and language.
        String body = new LostUuidParamsEntity(String.valueOf(longitude), String.valueOf(latitude), null, null, 12, null).toString();
        Function1<Object, Object> request = c -> app.network.api.IoDispatchers.getApi().getLostUuid(body, (Continuation) c);
        CoroutineLauncher.launch(viewModel, request, viewModel.uuidLiveData);
        return Unit.INSTANCE;
    }
}
