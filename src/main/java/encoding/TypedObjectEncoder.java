package encoding;

/** {@code TypedObjectEncoder} is a kind of {@link ObjectEncoder}. */
public interface TypedObjectEncoder extends ObjectEncoder {}
