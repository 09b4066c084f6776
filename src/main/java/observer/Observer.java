package observer;

/** Called with the payload of each change it is registered for. */
public interface Observer {
    void onChanged(Object payload);
}
