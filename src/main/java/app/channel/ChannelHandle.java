/*
 * Combines a coroutine scope with the sending operations of SuspendableSink.
 */
package app.channel;

import async.CoroutineScope;

public interface ChannelHandle extends CoroutineScope, SuspendableSink {
}
