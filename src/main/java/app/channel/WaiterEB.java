/*
 * Wraps a cancel handler; ChannelSegment.onCancel treats a cell state of this type the same as a
 * waiting handler.
 */
package app.channel;

import async.CancelHandler;

public final class WaiterEB {
    public final CancelHandler handler;

    public WaiterEB(CancelHandler handle) {
        this.handler = handle;
    }
    @Override
    public final String toString() {
        return "WaiterEB(" + this.handler + ')';
    }
}
