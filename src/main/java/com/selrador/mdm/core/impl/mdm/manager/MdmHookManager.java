/*
 * A process-wide singleton that forwards each of its four accessibility hooks, with the event and
 * source node unchanged, to one static AccessibilityHooks delegate.
 */
package com.selrador.mdm.core.impl.mdm.manager;

import android.util.Singleton;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.Keep;

import app.mdm.AccessibilityHooks;

import app.system.settings.ContextBase;

import app.kiosk.HookManagerHolder;

@Keep
public class MdmHookManager
        implements AccessibilityHooks
{
    /**
     * Shared by all instances and set only through setMdmHookFunction. It must be set before any
     * hook method runs, because each one calls it directly.
     */
    private static AccessibilityHooks sMdmHookFunction;
    /**
     * android.util.Singleton creates its value on the first get and returns that same value
     * afterwards.
     */
    private static final Singleton<MdmHookManager> INSTANCE = new HookManagerHolder();

    public static MdmHookManager getInstance()
    {
        return INSTANCE.get();
    }

    public static void setMdmHookFunction(ContextBase mdmHookFunction)
    {
        MdmHookManager.sMdmHookFunction = mdmHookFunction;
    }

    @Override
    public void hookChangeWallpaper(AccessibilityEvent event, AccessibilityNodeInfo source)
    {
        sMdmHookFunction.hookChangeWallpaper(event, source);
    }

    @Override
    public void hookKioskApp(AccessibilityEvent event, AccessibilityNodeInfo source)
    {
        sMdmHookFunction.hookKioskApp(event, source);
    }

    @Override
    public void hookOpRequestInstall(AccessibilityEvent event, AccessibilityNodeInfo source)
    {
        sMdmHookFunction.hookOpRequestInstall(event, source);
    }

    @Override
    public void hookShareFile(AccessibilityEvent event, AccessibilityNodeInfo source)
    {
        sMdmHookFunction.hookShareFile(event, source);
    }
}
