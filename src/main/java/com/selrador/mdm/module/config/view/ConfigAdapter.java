package com.selrador.mdm.module.config.view;

import component.ComponentFactory;
import container.ComponentContainer;

/**
 * One small object that R8 left for several unrelated callbacks; kind says which one it is and
 * host is the object the callback works on.
 * <ul>
 * <li>13: the factory of a fixed-value component; it returns host (a LibraryVersion).</li>
 * </ul>
 */
public final class ConfigAdapter implements ComponentFactory {
    public final int kind;
    // AppMainTabLayout reads the screen behind its tabs from here.
    public final Object host;
    // A result carried back to the caller that made this adapter.
    public Object value;

    public ConfigAdapter(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public Object create(ComponentContainer container) {
        // A fixed value needs nothing from the container.
        return host;
    }
}
