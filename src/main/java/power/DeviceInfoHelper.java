package power;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import util.DeviceUtils;

/** Where the GPIO code finds the saved GPIO config and each board's pin value files. */
public final class DeviceInfoHelper {
    /** The saved GPIO config: a JSON list of serial modules with their pins, read as a file. */
    public static final String GPIO_KEY = new File(DeviceUtils.getAppContext().getFilesDir(), "power/gpio_config.json").getPath();

    /**
     * Value file of a pin per Unisoc board, a format taking the pin number. MediaTek boards are not
     * listed: they read their pins from the pinctrl node.
     */
    public static final Map<String, String> pathMap;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("T760", "/sys/class/gpio/gpio%d/value");
        map.put("UIS7863", "/sys/class/gpio/gpio%d/value");
        map.put("UIS7885", "/sys/class/gpio/gpio%d/value");
        pathMap = Collections.unmodifiableMap(map);
    }

    private DeviceInfoHelper() {
    }
}
