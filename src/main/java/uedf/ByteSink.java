/*
 * Accepts bytes from an array range or from a ByteBuffer; either write may throw IOException.
 */
package uedf;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ByteSink {
    void writeBytes(byte[] chunk,int offset, int count)throws IOException;
    void writeBuffer(ByteBuffer buffer)throws IOException;
}
