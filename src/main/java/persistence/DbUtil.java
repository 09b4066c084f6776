/*
 * Holds one metadata key and value. Equality compares the keys with equals and the values
 * null-aware, and hashCode combines both the same way, so a null value works but a null key
 * throws.
 */
package persistence;

/**
 * One metadata row of an event: name and value.
 */
public final class DbUtil {
    public final String key;
    public final String value;

    public DbUtil(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DbUtil && ((DbUtil) other).key.equals(this.key)
                && java.util.Objects.equals(((DbUtil) other).value, this.value);
    }

    @Override
    public int hashCode() {
        return this.key.hashCode() * 31 + (this.value == null ? 0 : this.value.hashCode());
    }
}
