package app.binder2;

import android.os.Binder;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.util.ArrayList;

import app.listener.KeyEventListener;
import dispatch.DispatchTask;
import manager.AppInstallManager;
import util.MainHandler;

/**
 * Makes the per-project hook of this device and hands it the ROM's key events. Which hook a device
 * runs depends on its project, the ROM's customisation id (ro.custom.func); each hook adds itself
 * to AppInstallManager.binders when made, and a key event goes to every hook there as a
 * DispatchTask of kind 6 on the main thread.
 */
public final class ProjectHooks {
    // The ids BinderDeathHandler knows the hooks by.
    public static final int SYSTEM_EVENT = 0;
    public static final int DEVICE_ID = 1;
    public static final int KEY_REPEAT = 2;

    private ProjectHooks() {
    }

    /** The hook of a project, or -1 when the project has none. */
    public static int hookOf(String customFunc) {
        // KeyRepeatBinder logs itself as the service of project NRE20250108S61.
        if (customFunc != null && customFunc.startsWith("NRE20250108S61")) {
            return KEY_REPEAT;
        }
        return -1;
    }

    public static Binder create(int hook) {
        switch (hook) {
            case SYSTEM_EVENT:
                return new SystemEventBinder();
            case DEVICE_ID:
                return new DeviceIdBinder();
            case KEY_REPEAT:
                return new KeyRepeatBinder();
            default:
                throw new IllegalArgumentException("no project hook " + hook);
        }
    }

    /** Makes this device's hook at start, unless its project has none or it is made already. */
    public static Binder start() {
        int hook = hookOf(SilentInstaller.getCustomFunc());
        if (hook < 0) {
            return null;
        }
        for (Object binder : AppInstallManager.getInstance().binders) {
            if (binder instanceof Binder && BinderDeathHandlerIds.of((Binder) binder) == hook) {
                return (Binder) binder;
            }
        }
        return create(hook);
    }

    /** A key event from the ROM: every hook that takes keys gets it on the main thread. */
    public static void dispatchKey(KeyEvent event) {
        if (event == null) {
            return;
        }
        for (Object binder : new ArrayList<>(AppInstallManager.getInstance().binders)) {
            if (binder instanceof KeyEventListener) {
                MainHandler.handler.post(new DispatchTask((KeyEventListener) binder, event, false));
            }
        }
    }

    private static final class BinderDeathHandlerIds {
        static int of(Binder binder) {
            if (binder instanceof SystemEventBinder) {
                return SYSTEM_EVENT;
            }
            if (binder instanceof DeviceIdBinder) {
                return DEVICE_ID;
            }
            return binder instanceof KeyRepeatBinder ? KEY_REPEAT : -1;
        }
    }
}
