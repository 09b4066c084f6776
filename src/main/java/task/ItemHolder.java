package task;

/**
 * Carries items that must already have been consumed; MdmTask kind 1 fails on the first one left.
 */
public final class ItemHolder {
    public final Iterable items;

    public ItemHolder(Iterable items) {
        this.items = items;
    }
}
