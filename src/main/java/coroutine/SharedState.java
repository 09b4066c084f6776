/*
 * Static holder for a current receiver plus an all-null empty receiver.
 */
package coroutine;

import app.network.SimReceiver;

public abstract class SharedState {
    public static SimReceiver current;
    public static final SimReceiver EMPTY = new SimReceiver(null, null, null);
}
