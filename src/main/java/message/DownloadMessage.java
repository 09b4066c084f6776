package message;

import android.text.TextUtils;

import app.priority.PriorityIterator;

/**
 * Posted to the queue processor's handler when a download leaves the download manager. Kind 4:
 * a slot is free again, so a processor of the same namespace stops backing off and polls now.
 */
public final class DownloadMessage implements Runnable {
    private final PriorityIterator iterator;
    private final int kind;
    private final String namespace;

    public DownloadMessage(PriorityIterator iterator, int kind, String namespace) {
        this.iterator = iterator;
        this.kind = kind;
        this.namespace = namespace;
    }

    @Override
    public void run() {
        if (kind == 4 && TextUtils.equals(iterator.namespace, namespace) && iterator.isActive()) {
            iterator.resetBackoff();
        }
    }
}
