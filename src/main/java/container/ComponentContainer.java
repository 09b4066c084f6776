package container;

/**
 * What a component factory is handed when its component is made: the other components it
 * declared as dependencies, looked up by the interface they provide.
 */
public interface ComponentContainer {
    <T> T get(Class<T> anInterface);
}
