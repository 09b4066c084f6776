package app.gpio;

import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.power.GpioInfo;

import java.util.ArrayList;
import java.util.List;

import device.power.AppContainer;
import device.power.PowerConfigLoader;
import device.power.PowerListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import repository.DeviceRepository;

/**
 * Reloads this device's power (GPIO) config on a JobManager thread. On success the pins named in
 * the config are published to DeviceRepository for the GPIO screen; either way PowerCallback then
 * closes the progress indicator that was opened before this task was queued, and shows a toast.
 */
public final class GpioLoadTask implements Runnable, PowerListener {
    private final PowerCallback callback = new PowerCallback();

    @Override
    public void run() {
        try {
            // The loader suspends on its network request; this worker thread simply waits for it.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> new PowerConfigLoader(this).load(continuation));
        } catch (InterruptedException e) {
            // JobManager.stop() cancelled the load; no result is delivered.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * list holds the SerialEntity modules of the config. Their pin states are not part of the
     * config, so each pin is published with the state the GPIO pool reads from the device.
     */
    @Override
    public void onSuccess(List list) {
        List<GpioInfo> pins = new ArrayList<GpioInfo>();
        for (Object item : list) {
            List<String> numbers = ((SerialEntity) item).getGpio();
            if (numbers == null) {
                continue;
            }
            for (String number : numbers) {
                pins.add(AppContainer.getInstance().gpioPool.queryGpioState(new GpioInfo().setNumber(number)));
            }
        }
        DeviceRepository.getInstance().state.gpioList.postValue(pins);
        callback.onSuccess(list);
    }

    @Override
    public void onError(int code) {
        callback.onError(code);
    }
}
