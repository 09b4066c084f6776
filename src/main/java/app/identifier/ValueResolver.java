package app.identifier;

/**
 * Stand-in that resolves nothing: it turns a hidden name from StringDecoder into the key the app
 * stores under, and as that hiding is not reproduced the name comes back unchanged.
 */
public final class ValueResolver {
    private ValueResolver() {
    }

    public static String resolve(String name) {
        return name;
    }
}
