package app.component;

/**
 * Supplies a value when asked, made on demand.
 */
public interface ComponentProvider {
    Object get();
}
