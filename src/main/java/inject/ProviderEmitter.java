package inject;

/**
 * Waits for a provider that becomes available later and is handed it once it is.
 */
public interface ProviderEmitter {
    void emit(ProviderResult provider);
}
