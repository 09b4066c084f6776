package app.state;

/**
 * A small piece of shared state: kind says what it is for, payload carries its value (the SDK
 * config store keeps a ValueHolder here).
 */
public final class StateHolder {
    public final int kind;
    public final boolean flag;
    public Object payload;

    public StateHolder() {
        this(0, false);
    }

    public StateHolder(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
