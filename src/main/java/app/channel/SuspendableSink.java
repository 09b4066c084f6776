/*
 * Declares a send side with an immediate offer and a continuation-taking send.
 */
package app.channel;

import kotlin.coroutines.Continuation;

public interface SuspendableSink {
    public Object offer(Object any);
    public Object sendSuspend(Object any, Continuation continuation);
}
