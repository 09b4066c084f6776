/*
 * Reacts to lifecycle events for one target object, with the variant fixed at construction
 * choosing the target's type and the reaction. Variant 0 cancels pending input on an activity's
 * decor view at stop. Variant 1 tears down an activity's state at destroy. Any other variant keeps
 * a tracker's started flag in step with start and stop. Each branch ignores every event it does
 * not check for.
 */
package app.compat;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;

import tracking.StartStopTracker;

public final class LifecycleObserverAdapter implements LifecycleEventObserver
{
    // Selects which lifecycle reaction applies to the target.
    public final int variant;
    /**
     * Cast to FragmentActivity or StartStopTracker inside onStateChanged according to the variant;
     * a mismatched type throws ClassCastException when an event arrives.
     */
    public final Object target;

    public LifecycleObserverAdapter(int n, Object obj)
    {
        this.variant = n;
        this.target = obj;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event)
    {
        Window window;
        View view;
        switch (variant)
        {
            case 0:
                // peekDecorView returns null when no decor view has been created yet, so nothing
                // is cancelled in that case rather than forcing one into existence.
                if (event == Lifecycle.Event.ON_STOP && (window = ((FragmentActivity) target).getWindow()) != null && (view = window.peekDecorView()) != null)
                {
                    view.cancelPendingInputEvents();
                    return;
                }
                return;
            case 1:
                FragmentActivity hostActivity = (FragmentActivity) target;
                if (event == Lifecycle.Event.ON_DESTROY)
                {
                    hostActivity.delegate.callback = null;
                    // The store is cleared only when the activity is truly finishing. Across a
                    // configuration change it is left intact.
                    if (!hostActivity.isChangingConfigurations()) hostActivity.getStore().clear();
                    Call call = hostActivity.pendingCall;
                    Activity activity = call.activity;
                    // Removes the pending call both as a posted runnable and as a draw listener on
                    // the decor view, so neither path fires after destruction.
                    activity.getWindow().getDecorView().removeCallbacks(call);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(call);
                    return;
                }
                return;
            default:
                StartStopTracker startStopTracker = (StartStopTracker) target;
                Intrinsics.checkNotNullParameter(startStopTracker, "this$0");
                if (event == Lifecycle.Event.ON_START)
                {
                    startStopTracker.started = true;
                    return;
                }
                else
                {
                    // Any event other than start or stop leaves the flag unchanged.
                    if (event == Lifecycle.Event.ON_STOP) startStopTracker.started = false;
                    return;
                }
        }
    }
}
