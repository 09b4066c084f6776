package floating;

/**
 * A float window being created: its config (a FloatConfig) and the helper that builds the
 * window (a FloatViewHolder). Once the window exists, it is listed under the config's tag.
 */
public final class FloatHolder {
    public final Object config;
    public final Object helper;

    public FloatHolder(Object config, Object helper) {
        this.config = config;
        this.helper = helper;
    }
}
