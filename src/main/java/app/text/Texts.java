package app.text;

/** Text builders for the link helpers. */
public final class Texts {
    private Texts() {
    }

    /** A builder that starts with text, for the caller to append to. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
