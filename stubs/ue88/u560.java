// Stand-in for Fetch2's FetchListener (com.tonyodev.fetch2, not served; R8 named it ue88.u560): what a download
// client tells about each download, on the main thread.
package ue88;

import java.util.List;

import ue23.u52e_2;

public interface u560 {
    // Queued; waitingNetwork when it waits for an allowed network.
    void Ϳ(u52e_2 download, boolean waitingNetwork);

    // Added to the client.
    void Ԩ(u52e_2 download);

    // Completed.
    void ԩ(u52e_2 download);

    // Paused.
    void Ԫ(u52e_2 download);

    // Resumed.
    void ԫ(u52e_2 download);

    // One part got more bytes.
    void Ԭ(u52e_2 download, u7de.u528 block, int totalBlocks);

    // Started, with its parts.
    void ԭ(u52e_2 download, List blocks, int totalBlocks);

    // Progress: estimated ms left and bytes per second.
    void Ԯ(u52e_2 download, long etaMillis, long bytesPerSecond);

    // Cancelled.
    void ԯ(u52e_2 download);

    // Removed or deleted.
    void ՠ(u52e_2 download);

    // Failed.
    void ֈ(u52e_2 download, u528 error, Exception exception);
}
