package app.system.settings;

import android.content.Context;

import app.mdm.bridge.KioskAccessibilityHooks;
import app.context.AppContext;
import runtime.Checks;

public class ContextBase extends KioskAccessibilityHooks {
    public ContextBase() {
        Context context = AppContext.getInstance().context;
        Checks.checkValue("getContext(...)", context);
        this.context = context;
    }
}
