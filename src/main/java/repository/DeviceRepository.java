package repository;

import androidx.lifecycle.MutableLiveData;

import com.selrador.power.GpioInfo;

import java.util.List;

/**
 * Process-wide holder of device state that screens observe. The GPIO debug screen watches
 * state.gpioList; GpioLoadTask posts to it from its worker thread.
 */
public final class DeviceRepository {
    private static volatile DeviceRepository instance;

    public final DeviceState state = new DeviceState();

    private DeviceRepository() {
    }

    public static DeviceRepository getInstance() {
        DeviceRepository repository = instance;
        if (repository == null) {
            synchronized (DeviceRepository.class) {
                repository = instance;
                if (repository == null) {
                    repository = new DeviceRepository();
                    instance = repository;
                }
            }
        }
        return repository;
    }

    /**
     * The observable values. gpioList starts unset, so an observer sees nothing (the empty view)
     * until the first load posts a list.
     */
    public static final class DeviceState {
        public final MutableLiveData<List<GpioInfo>> gpioList = new MutableLiveData<List<GpioInfo>>();
    }
}
