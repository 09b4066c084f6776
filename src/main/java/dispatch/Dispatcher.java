package dispatch;

/**
 * Takes components to dispatch to; MdmTask kind 17 registers a ConfigAdapter built for a
 * ConfigHolder.
 */
public interface Dispatcher {
    void register(Object component);
}
