package app.serial.history;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * How the serial save and log threads take their next chunk: they wait for one a short while
 * instead of spinning on an empty queue, and come back with null when nothing came or when their
 * stop interrupts the wait, so their loop checks its running flag again.
 */
public final class ChunkQueue {
    private ChunkQueue() {
    }

    public static Object next(BlockingQueue queue) {
        try {
            return queue.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
