package slice;

import java.io.IOException;

/** Where downloaded bytes go: each chunk is written at the position given just before it. */
public interface ChunkSink {
    void onSeek(long position) throws IOException;

    void onChunk(int length, byte[] buffer) throws IOException;
}
