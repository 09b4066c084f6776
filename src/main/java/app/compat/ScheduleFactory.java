package app.compat;

/**
 * How back presses are dispatched: 0 through the activity's own back handling, 1 through the
 * platform's OnBackInvokedDispatcher (API 33+).
 */
public final class ScheduleFactory {
    public static int mode = android.os.Build.VERSION.SDK_INT >= 33 ? 1 : 0;

    private ScheduleFactory() {
    }
}
