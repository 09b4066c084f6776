package api;

import app.listener.StringCallback;

/**
 * Device-model specific controls: the navigation bar layout and the modem's AT commands.
 */
public interface DeviceModelCallback {
    void setNavigationBarConfig(String config);

    void sendAtCommand(int id, String command, StringCallback callback);
}
