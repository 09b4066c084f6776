/*
 * Wraps a PriorityIterator as the entry it registers with the NetworkNotifier.
 */
package app.priority;

public final class PriorityIteratorHolder {
    public final PriorityIterator iterator;

    public PriorityIteratorHolder(PriorityIterator iterator) {
        this.iterator = iterator;
    }
}
