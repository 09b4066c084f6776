// Stand-in for WebRTC's org.webrtc.JavaI420Buffer (not served): its buffer-release step; buffers here are plain Java memory.
package org.webrtc;

import java.nio.ByteBuffer;

public class JavaI420Buffer {
    /** Free a frame's pixel memory (the release step by its compiled name): Java heap buffers need only be dropped. */
    static void Ϳ(ByteBuffer buffer) {
        buffer.clear();
    }
}
