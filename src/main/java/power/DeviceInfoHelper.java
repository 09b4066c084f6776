package power;

import java.io.File;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import util.DeviceUtils;

/** Where the GPIO code finds the saved GPIO config and each board's pin value files. */
public final class DeviceInfoHelper {
    /** The saved GPIO config: a JSON list of serial modules with their pins, read as a file. */
    public static final String GPIO_KEY = new File(DeviceUtils.getAppContext().getFilesDir(), "power/gpio_config.json").getPath();

    /**
     * Value file of a pin per Unisoc board, a format taking the pin number. MediaTek boards are not
     * listed: they read their pins from the pinctrl node. On a host the system property
     * standin.fs.root names the folder that stands for the device's root; it is read on each
     * lookup, so a run can point the pins at a folder of its own.
     */
    public static final Map<String, String> pathMap = new AbstractMap<String, String>() {
        @Override
        public Set<Entry<String, String>> entrySet() {
            String root = System.getProperty("standin.fs.root", "");
            Map<String, String> map = new HashMap<>();
            map.put("T760", root + "/sys/class/gpio/gpio%d/value");
            map.put("UIS7863", root + "/sys/class/gpio/gpio%d/value");
            map.put("UIS7885", root + "/sys/class/gpio/gpio%d/value");
            return map.entrySet();
        }
    };

    private DeviceInfoHelper() {
    }
}
