package fragment;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registered on the application by ActivityBinding on its first access; drops the cached binding
 * when the bound activity is destroyed, as FragmentViewListener does for a fragment's view.
 */
public final class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    // ActivityBinding is the only creator, always with kind 0.
    public final int kind;
    public final ActivityBinding owner;

    public ActivityLifecycleListener(int kind, ActivityBinding owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ActivityBinding binding = this.owner;
        // The application reports every activity; only the one the binding was built for counts.
        if (binding.activityHolder.getValue(binding, ActivityBinding.PROPERTIES[0]) == activity) {
            // The next access builds a new binding and registers a fresh listener.
            binding.ކ = null;
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            binding.callbacks = null;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
