/*
 * Static wrappers around platform methods found only on newer Android releases. They cover
 * accessibility node details, velocity and fling thresholds, text line height, and predictive
 * back-event fields. Callers must check the running platform level before use, because on a
 * release without the method the call fails at runtime. The back-event getters reject a null event
 * through Intrinsics before reading it.
 */
package app.compat;

import android.graphics.Rect;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

public abstract class PlatformCompat
{
    public static AccessibilityNodeInfo.AccessibilityAction getScrollInDirectionAction()
    {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    public static float getAxisVelocity(VelocityTracker velocityTracker, int axis)
    {
        // Reads the velocity the tracker last computed, so computeCurrentVelocity must run first
        // for a current value. axis is a MotionEvent axis constant.
        return velocityTracker.getAxisVelocity(axis);
    }

    public static void getBoundsInWindow(AccessibilityNodeInfo accessibilityNodeInfo, Rect rect)
    {
        // Writes the node's bounds into the caller's rect instead of returning a new one,
        // overwriting whatever the rect held.
        accessibilityNodeInfo.getBoundsInWindow(rect);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo accessibilityNodeInfo)
    {
        return accessibilityNodeInfo.getContainerTitle();
    }

    public static int getScaledMaximumFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source)
    {
        // The threshold depends on input device id, motion axis and input source, so different
        // devices can be held to different fling limits.
        return viewConfiguration.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int getScaledMinimumFlingVelocity(ViewConfiguration viewConfiguration, int inputDeviceId, int axis, int source)
    {
        return viewConfiguration.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo accessibilityNodeInfo)
    {
        return accessibilityNodeInfo.isAccessibilityDataSensitive();
    }

    public static float getProgress(BackEvent backEvent)
    {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        // Gesture progress runs from 0 to 1 as the swipe advances.
        return backEvent.getProgress();
    }

    public static void setLineHeight(TextView textView, int type, float lineHeight)
    {
        // type is a TypedValue complex unit such as sp or px, and lineHeight is given in that
        // unit.
        textView.setLineHeight(type, lineHeight);
    }

    public static int getSwipeEdge(BackEvent backEvent)
    {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        // The edge the swipe started from, given as one of BackEvent's edge constants.
        return backEvent.getSwipeEdge();
    }

    public static float getTouchX(BackEvent backEvent)
    {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public static float getTouchY(BackEvent backEvent)
    {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
