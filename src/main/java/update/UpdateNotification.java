package update;

/**
 * Owner of the daily OTA check's callbacks (ActionHandler kinds 24 and 25, started by
 * TimeChangeWorker): a found update is announced by a notification that opens CheckUpdateActivity.
 * The callbacks read initTrigger only so this class is initialised before they run.
 */
public final class UpdateNotification {
    public static final int initTrigger = 0;

    private UpdateNotification() {
    }
}
