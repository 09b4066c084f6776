/*
 * Base class that fills the inherited context field with the application context from AppContext
 * at construction and fails fast with a null check if it is not yet available.
 */
package app.system.settings;

import android.content.Context;

import app.mdm.bridge.KioskAccessibilityHooks;
import app.context.AppContext;
import kotlin.jvm.internal.Intrinsics;

public class ContextBase extends KioskAccessibilityHooks {
    public ContextBase() {
        Context context = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.context = context;
    }
}
