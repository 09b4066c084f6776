/*
 * Holds one slice of a byte stream, with flags marking whether it is the first or last slice.
 */
package device.parcel;

public final class ByteChunk {
    public final boolean first;
    public final byte[] data;
    public final boolean last;

    public ByteChunk(boolean first, byte[] data, boolean last) {
        this.first = first;
        this.data = data;
        this.last = last;
    }
}
