/*
 * Wraps one AtomicReference, starting at null, so a value can be shared and swapped atomically.
 */
package app.flow2;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicHolder {
    public final AtomicReference reference = new AtomicReference(null);
}
