package app.poll;

import poll.PollListener;

/**
 * The listeners of one download namespace, as the priority poller reaches them.
 */
public final class NamespaceListeners {
    public final PollListener pollListener;

    public NamespaceListeners(PollListener pollListener) {
        this.pollListener = pollListener;
    }
}
