package buffers;

/** The shared defaults BufferConstants.DEFAULT holds; its users read nothing from it yet. */
public final class BufferDefaults {
}
