package kiosk;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.KeyEvent;

import app.context.AppContext;

/**
 * Input side of a remote-control session: while the console may control the device (enabled), the
 * control menu offers power and detail entries and its key presses are injected here.
 */
public final class KioskController {
    public volatile boolean enabled;

    /** Injects the event as device input; needs the system's INJECT_EVENTS, which the MDM app holds. */
    public void dispatchKeyEvent(KeyEvent event) {
        Context context = AppContext.getInstance().context;
        InputManager inputManager = context.getSystemService(InputManager.class);
        if (inputManager != null) {
            inputManager.injectInputEvent(event, InputManager.INJECT_INPUT_EVENT_MODE_ASYNC);
        }
    }
}
