package app.model;

import app.listener.StringCallback;

/**
 * What DeviceModelManager offers the screens and the policy code: the navigation bar order and
 * AT commands to the modem. The manager hands both to its API-specific DeviceControl.
 */
public interface DeviceModelCallback {
    /** Sets the navigation bar's button order (a Settings.Secure "sysui_nav_bar" value). */
    void setCustomModel(String navigationBarOrder);

    /** Sends an AT command through the modem of the given SIM slot; the reply goes to callback. */
    void handleEvent(int slot, String atCommand, StringCallback callback);
}
