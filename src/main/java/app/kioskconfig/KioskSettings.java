package app.kioskconfig;

/**
 * Kiosk float settings shared across the app. floatOnLeft picks the screen side of the
 * remote-control button (KioskFloatTask type 0): the left icon with a start gravity, or the right
 * icon with an end gravity.
 */
public final class KioskSettings {
    public static final KioskSettings instance = new KioskSettings();

    // Left is the side the button takes until someone moves it.
    public volatile boolean floatOnLeft = true;
}
