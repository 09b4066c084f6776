package hpack;

import java.util.Collections;
import java.util.List;

/**
 * The running state of one serial auto test: the frame header and footer, the receive buffer, the
 * log thread, the stats live data and the screen showing them.
 */
public final class Get {
    public Object header;
    public Object footer;
    // Bytes received and not yet matched to a whole frame.
    public Object buffer;
    public Object logData;
    public Object logThread;
    public Object fragment;

    /**
     * One frame as the receive side checks it: header, length payload bytes, their XOR, footer.
     * The payload is ASCII digits, which rarely clash with the usual hex header and footer bytes.
     */
    public final byte[] createPayload(int length) {
        byte[] head = (byte[]) header;
        byte[] foot = (byte[]) footer;
        int size = Math.max(length, 0);
        byte[] frame = new byte[head.length + size + 1 + foot.length];
        System.arraycopy(head, 0, frame, 0, head.length);
        byte checksum = 0;
        for (int i = 0; i < size; i++) {
            byte value = (byte) ('0' + i % 10);
            frame[head.length + i] = value;
            checksum ^= value;
        }
        frame[head.length + size] = checksum;
        System.arraycopy(foot, 0, frame, head.length + size + 1, foot.length);
        return frame;
    }

    /** Where target first occurs in source, or -1. */
    public static int indexOf(List source, List target) {
        return Collections.indexOfSubList(source, target);
    }
}
