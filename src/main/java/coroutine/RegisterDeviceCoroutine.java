package coroutine;

import app.mdm.device.Header;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tasks.IoDispatchers;

/**
 * Registration of a device that got its UUID on the illegal-device screen: the server learns the
 * device's base info (the DeviceEntity upload). The upload runs on its own and only logs its
 * outcome, so the screen can close at once. The continuation and kind arguments are the compiled
 * lambda's leftovers.
 */
public final class RegisterDeviceCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Header viewModel;
    public final int kind;

    public RegisterDeviceCoroutine(Header viewModel, Continuation<?> completion, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        IoDispatchers.uploadDeviceInfo();
        return Unit.INSTANCE;
    }
}
