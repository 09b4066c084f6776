package com.selrador.mdm.core.background.service;

import android.accessibilityservice.AccessibilityService;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import app.binder2.ProjectHooks;

import launcher.CoroutineLauncher;

import app.log.MdmDataUtils;

import app.receiver.HookScanCoroutine;

import kotlin.jvm.internal.Intrinsics;

import scope.ScopeUtils;

/**
 * Each event is handed to a coroutine in the shared scope, so this callback returns without
 * waiting for the scan.
 */
public final class MdmAccessibilityService extends AccessibilityService {
    /**
     * Receives events from the accessibility framework.
     *
     * @param accessibilityEvent The new event.
     */
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        // A null event fails here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(accessibilityEvent, "event");
        CoroutineLauncher.launch(ScopeUtils.getScope(), null, null, new HookScanCoroutine(accessibilityEvent, this, null), 3);
    }

    /** The device's keys (the config asks to filter them) go on to the project's hook; none is consumed. */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        ProjectHooks.dispatchKey(event);
        return false;
    }

    /**
     * Callback for interrupting the accessibility feedback.
     */
    @Override
    public final void onInterrupt() {
        // Interruption is only logged; coroutines already launched are not cancelled here.
        MdmDataUtils.logInfo("MDM无障碍功能中断");
    }
}
