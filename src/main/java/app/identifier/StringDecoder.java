package app.identifier;

/**
 * Stand-in that decodes nothing: the app hides some of its own strings (keys, names) and this
 * returns the hidden text unchanged, so hidden strings stay hidden.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String encoded) {
        return encoded;
    }
}
