/*
 * Walks from first towards last by step, giving ints boxed through next or primitive through
 * nextInt. Whether any value exists is decided once in the constructor from the sign of step. Each
 * nextInt returns the current value and advances, stopping after it has returned exactly last.
 */
package util.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import callback.BaseListener;

public final class IntRangeIterator implements Iterator, BaseListener {
    public final int step;
    public final int last;
    public boolean hasNext;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = false;
        if (step > 0) {
            if (first <= last) {
                z = true;
            }
        } else if (first >= last) {
            z = true;
        }
        this.hasNext = z;
        // An empty progression parks next at last, so a call to nextInt then throws
        // NoSuchElementException.
        this.next = !z ? this.last : first;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final int nextInt() {
        int i = this.next;
        // Iteration ends only on landing exactly on last, so last must be reachable from first in
        // whole steps; for example, first 1, last 7, step 3 yields 1, 4, 7.
        if (i == this.last) {
            if (this.hasNext) {
                this.hasNext = false;
            } else {
                throw new NoSuchElementException();
            }
        } else {
            this.next = this.step + i;
        }
        return i;
    }
}
