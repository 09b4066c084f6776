/*
 * Static wrappers around platform calls found only on newer Android releases. They cover the
 * activity's back-invoked dispatcher and callback registration, typed parcelable reads from
 * bundles and intents, accessibility node queries, and shortcut surface exclusion. Callers must
 * check the running platform level first, because on a release without a method the call fails at
 * runtime. The back-callback helpers take Object arguments and cast them inside, so a wrong type
 * surfaces there as ClassCastException.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.fragment.app.FragmentActivity;

import app.intent.IntentHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class ApiHelpers
{
    public static OnBackInvokedDispatcher getBackDispatcher(FragmentActivity hostActivity)
    {
        OnBackInvokedDispatcher onBackInvokedDispatcher = hostActivity.getOnBackInvokedDispatcher();
        // Throws with a message naming the call if the platform returns null, so a returned
        // dispatcher is never null.
        Intrinsics.checkNotNullExpressionValue(onBackInvokedDispatcher, "activity.getOnBackInvokedDispatcher()");
        return onBackInvokedDispatcher;
    }

    public static Object getParcelableFromBundle(Bundle bundle, String key)
    {
        // The type is fixed to IntentHolder whatever the caller wants; a missing key gives null.
        return bundle.getParcelable(key, IntentHolder.class);
    }

    public static Object getParcelableExtra(Intent intent, String key, Class clazz)
    {
        // clazz is the expected type of the extra; a missing extra gives null.
        return intent.getParcelableExtra(key, clazz);
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo)
    {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo)
    {
        return accessibilityNodeInfo.isTextSelectable();
    }

    public static void registerBackCallback(Object obj, Object obj2)
    {
        Intrinsics.checkNotNullParameter(obj, "dispatcher");
        Intrinsics.checkNotNullParameter(obj2, "callback");
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(0, (OnBackInvokedCallback) obj2);
    }

    public static void excludeFromSurfaces(ShortcutInfo.Builder builder)
    {
        // Passes 0 as the surface mask.
        builder.setExcludedFromSurfaces(0);
    }

    public static void unregisterBackCallback(Object obj, Object obj2)
    {
        Intrinsics.checkNotNullParameter(obj, "dispatcher");
        Intrinsics.checkNotNullParameter(obj2, "callback");
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
