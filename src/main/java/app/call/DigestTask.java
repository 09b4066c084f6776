/*
 * Runs one of two unrelated jobs, picked by kind. Kinds 0 and 1 forward an int and three strings
 * to sendSignal, on a CallSession's peer client or a CallSession2's signaling client. Kind 2
 * hashes a ByteBuffer in 4096-byte chunks, using a copy of a DigestContext's digest, and writes
 * each hash into a shared array. It then arrives at a Phaser, so several such tasks can fill
 * separate parts of one array.
 */
package app.call;

import app.call2.CallSession2;
import app.digest.DigestContext;
import app.engine.ProxyAdapter;
import remotecontrol.SignalingObserver;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Phaser;

public final class DigestTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Comparable buffer;
    public final int start;
    public final Serializable digests;
    public final Object latch;

    public DigestTask(DigestContext digestContext, ByteBuffer buffer,
                      int start,
                      byte[][] digests,
                      Phaser latch) {
        // The digest form is always kind 2; the Object-typed fields let one class hold both forms.
        this.kind = 2;
        this.target = digestContext;
        this.buffer = buffer;
        this.start = start;
        this.digests = digests;
        this.latch = latch;
    }

    public DigestTask(SignalingObserver observer, String first,
                      String second, int start, String third, int kind) {
        // In the signal form, the three strings are stored in the buffer, digests and latch fields
        // and cast back to String in run. Kind should be 0 or 1 to match the observer's class.
        this.kind = kind;
        this.target = observer;
        this.buffer = first;
        this.digests = second;
        this.start = start;
        this.latch = third;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ProxyAdapter client = ((CallSession) target).peerClient;
                String str1 = (String) buffer;
                String str2 = (String) digests;
                String str3 = (String) latch;
                client.sendSignal(start, str1, str2, str3);
                return;
            }
            case 1: {
                ProxyAdapter client = ((CallSession2) target).signaling;
                String str1 = (String) buffer;
                String str2 = (String) digests;
                String str3 = (String) latch;
                client.sendSignal(start, str1, str2, str3);
                return;
            }
            default: {
                // Hashes the buffer in 4096-byte chunks, storing each hash from index start on
                DigestContext digestContext = (DigestContext) target;
                digestContext.getClass();
                MessageDigest messageDigest;
                try {
                    // Cloning gives each task its own MessageDigest state. If cloning is
                    // unsupported, a fresh SHA-256 instance is used instead.
                    messageDigest = (MessageDigest) digestContext.digest.clone();
                } catch (CloneNotSupportedException e) {
                    try {
                        messageDigest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e1) {
                        throw new IllegalStateException("Failed to obtain an instance of a previously available message digest",
                                e1);
                    }
                }
                ByteBuffer bb = (ByteBuffer) buffer;
                int capacity = bb.capacity();
                int index = start;
                int end;
                // With capacity 10000, the offsets are 0, 4096 and 8192, which gives three hashes
                // stored at start, start+1 and start+2.
                for (int offset = 0; offset < capacity; offset = end) {
                    end = offset + 4096;
                    ByteBuffer chunk = DigestContext.slice(bb, offset, end);
                    // Reset before each chunk so each hash covers only the salt and that chunk.
                    messageDigest.reset();
                    byte[] salt = digestContext.salt;
                    if (salt != null) {
                        messageDigest.update(salt);
                    }
                    messageDigest.update(chunk);
                    byte[] hash = messageDigest.digest();
                    ((byte[][]) digests)[index] = hash;
                    // The array needs at least start plus one slot per chunk, or the store above
                    // throws ArrayIndexOutOfBoundsException.
                    index++;
                }
                ((Phaser) latch).arriveAndDeregister();
                return;
            }
        }
    }
}
