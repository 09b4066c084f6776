package app.digest;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * What the chunk hashing of DigestTask shares: one prepared digest, which each task clones, and the
 * salt put in front of every chunk (null for none).
 */
public final class DigestContext {
    public final MessageDigest digest;
    public final byte[] salt;

    public DigestContext(String algorithm, byte[] salt) throws NoSuchAlgorithmException {
        this.digest = MessageDigest.getInstance(algorithm);
        this.salt = salt;
    }

    /**
     * The bytes of buffer from start to end (clamped to its capacity) as a buffer of their own;
     * buffer's position and limit are left as they were.
     */
    public static ByteBuffer slice(ByteBuffer buffer, int start, int end) {
        ByteBuffer copy = buffer.duplicate();
        copy.limit(Math.min(end, copy.capacity()));
        copy.position(start);
        return copy.slice();
    }
}
