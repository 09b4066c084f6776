package verify;

import android.os.ConditionVariable;

import java.util.concurrent.atomic.AtomicBoolean;

import eventstore.EventTask;
import util.MainHandler;

/**
 * Asks for the password before a package change goes ahead. The dialog is shown on the main thread
 * (u560 kind 18) while the caller waits on signal; the dialog opens it when answered.
 */
public final class PackageChangeVerifier {

    /** False when the dialog could not be shown; waits at most timeoutMs for an answer. */
    public boolean verify(EventTask task, ConditionVariable signal, long timeoutMs) {
        AtomicBoolean failed = new AtomicBoolean(false);
        MainHandler.post(new org.webrtc.u560(this, task, failed, signal));
        signal.block(timeoutMs);
        return !failed.get();
    }
}
