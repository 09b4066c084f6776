package app.value;

/**
 * The one shared "no value given" marker, handed out by ProviderFactory(2).
 */
public final class DefaultValue {
    public static final DefaultValue INSTANCE = new DefaultValue();

    private DefaultValue() {
    }
}
