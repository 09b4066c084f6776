package config;

/**
 * Hands a config component to the dispatcher it should register with (MdmTask kind 17).
 */
public final class ConfigHolder {
    public final Object dispatcher;

    public ConfigHolder(Object dispatcher) {
        this.dispatcher = dispatcher;
    }
}
