package transfer;

import event.Header;

/** A sink for log entries; priority uses android.util.Log's levels (3 is DEBUG). */
public interface LogPart {
    void write(Header header, int priority);
}
