package poll;

/**
 * Told when the priority poll passes over a download because the network it may use is not up.
 */
public interface PollListener {
    void onSkipped(Object download);
}
