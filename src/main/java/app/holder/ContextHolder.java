package app.holder;

import android.content.Context;

import app.context.AppContext;

/**
 * Base of the helpers that work through the application context; MdmPolicyApplier picks one
 * of its per-API-level subclasses and reaches the package manager through it.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder() {
        this.context = AppContext.getInstance().context;
    }
}
