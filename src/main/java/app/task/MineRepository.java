package app.task;

/**
 * The repository behind MineViewModel, made lazily by ProviderFactory(14); the screen reads
 * nothing from it yet.
 */
public final class MineRepository {
}
