// Stand-in for WebRTC's org.webrtc.YuvConverter (not served): its buffer-release step; buffers here are plain Java memory.
package org.webrtc;

import java.nio.ByteBuffer;

public class YuvConverter {
    /** Free a converted frame's memory (the release step by its compiled name): Java heap buffers need only be dropped. */
    static void Ϳ(ByteBuffer buffer) {
        buffer.clear();
    }
}
