/*
 * Holds one fixed-size block of a BufferedChannel's cells in a linked segment list, with each
 * cell's element and state stored side by side in one atomic array. Waiters are written into the
 * state slot. onCancel uses compare-and-set to move a cancelled cell to an interrupted state and
 * clears its element. For receivers it also reports the channel-wide cell number to the owner,
 * then unlinks the segment.
 */
package app.channel;

import async.CancelHandler;
import kotlin.jvm.internal.Intrinsics;
import concurrent.LinkedSegment;
import coroutine.context.ConfigSource;
import dispatch.ShellExecutor;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegment extends LinkedSegment {
    public final BufferedChannel owner;
    // Two entries per cell: the element at 2 * i, the cell state at 2 * i + 1
    public final AtomicReferenceArray states;
    {
        // Initialize a new segment
        this.states = new AtomicReferenceArray<Object>(ChannelSymbols.SEGMENT_SIZE * 2);
    }

    public ChannelSegment(long id, ChannelSegment prev, BufferedChannel owner, int pointers) {
        super(id, prev, pointers);
        this.owner = owner;
    }

    @Override
    public final int getSegmentSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void onCancel(int index, ConfigSource context) {
        int i;
        // Indices at or above SEGMENT_SIZE mark a cancelled sender, so SEGMENT_SIZE + 3 means the
        // sender waiting in cell 3.
        boolean sender = index >= ChannelSymbols.SEGMENT_SIZE;
        if (sender) {
            i = index - ChannelSymbols.SEGMENT_SIZE;
        } else {
            i = index;
        }
        this.states.get(i * 2);
        // Loops because the state can change between the read and the CAS. RESUMING_BY_RCV and
        // RESUMING_BY_EB fall through to another pass, so the loop spins until the resumer settles
        // the cell.
        while (true) {
            Object state = getState(i);
            if (state instanceof CancelHandler || (state instanceof WaiterEB)) {
                if (!casState(state, i, sender ? ChannelSymbols.INTERRUPTED_SEND : ChannelSymbols.INTERRUPTED_RCV)) {
                    continue;
                }
                setElement(i, null);
                // Passes true only for receivers, so only their cancellations reach
                // owner.markCancelled.
                finishCancel(i, !sender);
                if (sender) {
                    Intrinsics.checkNotNull(owner);
                }
                return;
            }
            // Already interrupted, so only the element still needs clearing.
            if (state == ChannelSymbols.INTERRUPTED_SEND || state == ChannelSymbols.INTERRUPTED_RCV) {
                setElement(i, null);
                if (sender) {
                    Intrinsics.checkNotNull(owner);
                }
                return;
            }
            if (!(state == ChannelSymbols.RESUMING_BY_RCV || state == ChannelSymbols.RESUMING_BY_EB)) {
                // Poisoned, received or closed cells need no cancellation work; any other state is
                // rejected with an exception.
                if (state != ChannelSymbols.POISONED && state != ChannelSymbols.DONE_RCV && state != ChannelSymbols.CHANNEL_CLOSED) {
                    throw new IllegalStateException("unexpected state: " + state);
                }
                return;
            }
        }
    }

    /**
     * Atomically replaces the cell state with {@code update} if it is still
     * {@code expect}, retrying while the state stays {@code expect}.
     */
    public final boolean casState(Object expect, int index, Object update) {
        // Retries only while the slot still holds expect, compared by reference, so false means
        // another thread has already installed a different state.
        AtomicReferenceArray states = this.states;
        int i = index * 2 + 1;
        do {
            if (states.compareAndSet(i, expect, update)) {
                return true;
            }
        } while (states.get(i) == expect);
        return false;
    }

    public final Object getState(int i) {
        //get state
        return states.get(i * 2 + 1);
    }

    public final void finishCancel(int index, boolean segment) {
        if (segment) {
            BufferedChannel channel = owner;
            Intrinsics.checkNotNull(channel);
            // Channel-wide cell number: segment id 2 with cell 5 gives 2 * SEGMENT_SIZE + 5.
            channel.markCancelled(id * ChannelSymbols.SEGMENT_SIZE + index);
        }
        remove();
    }

    public final void setElement(int index, Object any) {
        this.states.set(index * 2, any);
    }

    /**
     * Writes to the state slot 2 * index + 1, not the element slot, so the waiter is what getState
     * and onCancel see for this cell.
     */
    public final void setWaiter(int index, ShellExecutor waiter) {
        this.states.set(index * 2 + 1, waiter);
    }
}
