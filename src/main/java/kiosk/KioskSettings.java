package kiosk;

/** The one remote-control controller, shared by the control menu and the control screen and service. */
public final class KioskSettings {
    public static final KioskController controller = new KioskController();

    private KioskSettings() {
    }
}
