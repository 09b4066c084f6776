/*
 * Accepts a Boolean and discards it; any other non-null argument fails the cast with
 * ClassCastException.
 */
package app.mdm.bridge;

import java.util.function.Consumer;

public final class BooleanConsumer implements Consumer {
    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Boolean value = (Boolean) obj;
    }
}
