package app.callback;

/** Takes one value as it changes, such as the page a pager has moved to. */
public interface ValueListener<T> {
    void onValue(T value);
}
