package transfer;

import app.listener.FileCallback;

/** A single-file download; the callback, when set, hears about its failures (BackgroundTask kinds 11, 12). */
public final class FileDownloader {
    public volatile FileCallback callback;
}
