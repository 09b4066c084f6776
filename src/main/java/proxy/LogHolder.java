package proxy;

import transfer.LogPart;

/** Keeps the log sink that entries for one backend are written to. */
public final class LogHolder {
    public final LogPart logPart;

    public LogHolder(LogPart logPart) {
        this.logPart = logPart;
    }
}
