package inject;

/**
 * Gives a component's instance when asked; it may create it on first use.
 */
public interface ProviderResult {
    Object get();
}
