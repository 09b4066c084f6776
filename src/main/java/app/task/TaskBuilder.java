package app.task;

/**
 * Owner of the Tasks it hands out (Task.owner); ProviderFactory(4) makes one per lazy property.
 */
public final class TaskBuilder {
}
