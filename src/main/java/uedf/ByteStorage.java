/*
 * Sized byte storage that can transfer a range to a ByteSink and map or write regions chosen by an
 * operation code.
 */
package uedf;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface ByteStorage {
    long size();
    void transferTo(long position, long count, ByteSink sinkChannel)throws IOException;
    ByteBuffer mapRegion(int operation, long position) throws IOException;
    void writeRegion(int operation, long position, ByteBuffer buffer) throws IOException;
}
