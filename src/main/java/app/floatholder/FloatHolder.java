package app.floatholder;

/**
 * A floating window waiting to be created: its config and the helper that will create it.
 */
public final class FloatHolder {
    public Object config;
    public Object viewHolder;
}
