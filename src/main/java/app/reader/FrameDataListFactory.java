package app.reader;

import android.util.JsonReader;

import java.io.IOException;

/**
 * Element reader of a thread's stack frames (kind 1): each element is an object with pc, symbol,
 * file, offset and importance. pc and symbol are required, the others optional.
 */
public final class FrameDataListFactory implements TaskBuilder {
    public final int kind;

    public FrameDataListFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        Frame frame = new Frame();
        boolean hasPc = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "pc":
                    frame.pc = reader.nextLong();
                    hasPc = true;
                    break;
                case "symbol":
                    frame.symbol = reader.nextString();
                    break;
                case "file":
                    frame.file = reader.nextString();
                    break;
                case "offset":
                    frame.offset = reader.nextLong();
                    break;
                case "importance":
                    frame.importance = reader.nextInt();
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (!hasPc || frame.symbol == null) {
            StringBuilder missing = new StringBuilder();
            if (!hasPc) {
                missing.append(" pc");
            }
            if (frame.symbol == null) {
                missing.append(" symbol");
            }
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return frame;
    }

    /** One stack frame: program counter, symbol, and where it comes from. */
    public static final class Frame {
        public long pc;
        public String symbol;
        public String file;
        public long offset;
        public int importance;
    }
}
