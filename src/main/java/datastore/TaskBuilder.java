package datastore;

/** A preferences DataStore by name; LifecycleSourceGetter kind 1 makes its file, datastore/<name>.preferences_pb. */
public class TaskBuilder {
    public final String name;

    public TaskBuilder(String name) {
        this.name = name;
    }
}
