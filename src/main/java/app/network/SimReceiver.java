package app.network;

/**
 * A transport context: backend name, extras and priority, as ComponentRegistrar's builder sets them;
 * SharedState holds an empty one.
 */
public final class SimReceiver {
    public String backendName;
    public byte[] extras;
    public Object priority;

    public SimReceiver(String backendName, byte[] extras, Object priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
