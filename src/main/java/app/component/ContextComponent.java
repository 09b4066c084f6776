package app.component;

import android.content.Context;

/**
 * A component bound to a context and configured by config.
 */
public final class ContextComponent {
    public final Context context;
    public final ComponentConfig config;

    public ContextComponent(Context context, ComponentConfig config) {
        this.context = context;
        this.config = config;
    }
}
