package app.poll;

import poll.PollListener;

/**
 * The listeners of one download namespace, as the priority poller reaches them.
 */
public final class Collection2 {
    public final PollListener pollListener;

    public Collection2(PollListener pollListener) {
        this.pollListener = pollListener;
    }
}
