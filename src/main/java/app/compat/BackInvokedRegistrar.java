/*
 * Lifecycle observer that, on the ON_CREATE event, fetches the host activity's back-invoked
 * dispatcher, stores it in the shared ScheduleData, and registers that holder's callback. Every
 * other event is ignored.
 */
package app.compat;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.fragment.app.FragmentActivity;

public final class BackInvokedRegistrar implements LifecycleEventObserver
{
    public final ScheduleData callbackHolder;
    public final FragmentActivity host;

    public BackInvokedRegistrar(ScheduleData callbackHolder, FragmentActivity host)
    {
        this.callbackHolder = callbackHolder;
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event)
    {
        if (event == Lifecycle.Event.ON_CREATE)
        {
            OnBackInvokedDispatcher backDispatcher = ApiHelpers.getBackDispatcher(host);
            ScheduleData scheduleData = callbackHolder;
            // The dispatcher is stored before register runs, so the holder already has it when its
            // callback is registered.
            scheduleData.dispatcher = backDispatcher;
            scheduleData.register(scheduleData.callback);
        }
    }
}
