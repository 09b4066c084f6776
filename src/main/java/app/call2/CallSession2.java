package app.call2;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import app.callevents.CallListenerRegistry;
import app.engine.ProxyAdapter;
import util.MainHandler;

/**
 * State of one call2 session with the peer peerId: network work goes to its own executor, UI
 * work to handler (the main thread), and its listeners hear its progress.
 */
public final class CallSession2 extends CallListenerRegistry {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = MainHandler.createExecutor();
    /**
     * The peer client that carries this session's connections.
     */
    public final ProxyAdapter signaling;
    public final String peerId;

    public CallSession2(String peerId, ProxyAdapter signaling) {
        this.peerId = peerId;
        this.signaling = signaling;
    }
}
