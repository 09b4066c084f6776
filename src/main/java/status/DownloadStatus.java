package status;

/**
 * Where one of the app's downloads stands, as the download screens show it. The order is the one
 * OtaUpdateActivity switches on (2 downloading, 3 failed, 4 completed, 6 paused). code is the row
 * state of the task list: 2 while it runs, 3 once it stopped and a click starts it again.
 */
public enum DownloadStatus {
    PENDING(0),
    QUEUED(1),
    DOWNLOADING(2),
    FAILED(3),
    COMPLETED(4),
    CANCELLED(5),
    PAUSED(3);

    public final int code;

    DownloadStatus(int code) {
        this.code = code;
    }
}
