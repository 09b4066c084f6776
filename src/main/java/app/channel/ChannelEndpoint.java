/*
 * Declares the receive side: immediate poll, callback receive, iteration, and closing with a
 * cancellation cause.
 */
package app.channel;

import callback.ResultCallback;
import java.util.concurrent.CancellationException;

public interface ChannelEndpoint {
    public Object poll();
    public Object receive(ResultCallback callback);
    public ChannelIterator iterator();
    public void close(CancellationException cause);
}
