package app.defaults;

/**
 * The image loader's default request options, shared by every request (ProviderFactory(16)).
 */
public final class SharedDefaults {
    public static final SharedDefaults INSTANCE = new SharedDefaults();

    private SharedDefaults() {
    }
}
