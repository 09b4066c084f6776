package app.task;

/**
 * Made fresh by ProviderFactory(3) for a lazy property; it carries no state of its own.
 */
public final class ServiceFactory {
}
