package model;

/**
 * One parameter of an annotated action method, as read from its Described annotation: the
 * declared type, the text the input form starts with, and the key of its label.
 */
public final class ParamInfo {
    public final Class<?> type;
    public final String defaultValue;
    public final String describe;

    public ParamInfo(Class<?> type, String defaultValue, String describe) {
        this.type = type;
        this.defaultValue = defaultValue;
        this.describe = describe;
    }
}
