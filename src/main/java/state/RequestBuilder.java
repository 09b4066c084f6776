package state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The callbacks a screen hangs on a request's states. FragmentObserver calls them unconditionally,
 * so each starts as a no-op and a screen sets only the ones it needs.
 */
public final class RequestBuilder {
    /** Called when the request starts (DownloadInfo); onDone does not follow. */
    public Function0 onError = () -> Unit.INSTANCE;
    /** Called with the result (Get). */
    public Function1 onGet = value -> Unit.INSTANCE;
    /** Called with the failure (Failed). */
    public Function1 onCollection = value -> Unit.INSTANCE;
    /** Called after onGet or onCollection, once the request is over. */
    public Function0 onDone = () -> Unit.INSTANCE;
}
