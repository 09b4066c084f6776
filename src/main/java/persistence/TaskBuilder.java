package persistence;

import event.Header;
import event.TaskMetadata;

/**
 * An event as stored: its row id, where it goes (kind) and its payload and metadata.
 */
public final class TaskBuilder {
    public final long id;
    public final Header kind;
    public final TaskMetadata metadataSource;

    public TaskBuilder(long id, Header kind, TaskMetadata metadataSource) {
        this.id = id;
        this.kind = kind;
        this.metadataSource = metadataSource;
    }
}
