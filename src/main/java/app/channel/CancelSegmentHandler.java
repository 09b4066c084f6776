/*
 * Adapts a cancellable continuation to CancelHandler by passing each segment cancellation, with
 * its segment and cell index, straight to that continuation.
 */
package app.channel;

import async.CancelHandler;
import async.CancellableContinuation;
import concurrent.LinkedSegment;

public final class CancelSegmentHandler implements CancelHandler {
    public final CancellableContinuation target;
    public CancelSegmentHandler(CancellableContinuation continuation) {
        target = continuation;
    }
    @Override
    public final void onSegmentCancel(LinkedSegment segment, int index) {
        target.onSegmentCancel(segment, index);
    }
}
