/*
 * Supplies a ProxySelector that makes every connection direct, returning no proxy for any non-null
 * URI and ignoring reported failures.
 */
package app.proxy;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

public final class NoProxySelector extends ProxySelector
{
    /**
     * Holds no state, so this one shared instance can serve all callers.
     */
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException ioException)
    {

    }

    @Override
    public final List<Proxy> select(URI uri)
    {
        if (uri == null) throw new IllegalArgumentException("uri must not be null");
        // A single NO_PROXY entry tells the caller to connect directly.
        return Collections.singletonList(Proxy.NO_PROXY);
    }
}
