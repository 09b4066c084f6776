package app.receiver;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.selrador.mdm.core.impl.mdm.manager.MdmHookManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine body (suspend CoroutineScope.() -> Unit) that MdmAccessibilityService launches for
 * each event: the event and the active window's root node go through every policy hook, each of
 * which checks the top activity itself. It does not suspend, so it runs to the end in one call.
 */
public final class HookScanCoroutine implements Function2<Object, Object, Object> {
    public final AccessibilityEvent event;
    public final AccessibilityService service;

    public HookScanCoroutine(AccessibilityEvent event, AccessibilityService service, Continuation<?> completion) {
        this.event = event;
        this.service = service;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The root is null while no window is focused; the hooks that read the screen skip then.
        AccessibilityNodeInfo root = service.getRootInActiveWindow();
        MdmHookManager hooks = MdmHookManager.getInstance();
        hooks.hookKioskApp(event, root);
        hooks.hookChangeWallpaper(event, root);
        hooks.hookOpRequestInstall(event, root);
        hooks.hookShareFile(event, root);
        return Unit.INSTANCE;
    }
}
