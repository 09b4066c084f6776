/*
 * Shared sentinel, compared by identity, that marks a lazy value as not yet computed.
 */
package app.util.functional;

public final class UninitializedValue {
    public static final UninitializedValue INSTANCE = new UninitializedValue();
}
