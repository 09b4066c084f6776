// Stand-in for Fetch2's defaults (com.tonyodev.fetch2, not served; DownloadService names them
// defaults.FetchDefaults): what a download client uses when nothing else is set.
package defaults;

import fetch.BackoffPolicy;
import fetch.ServerSetting;
import fetch.StorageSetting;
import logging.FetchLogger;

public final class FetchDefaults {
    // The global network type: GLOBAL_OFF leaves it to each download.
    public static final BackoffPolicy backoffPolicy = BackoffPolicy.GLOBAL_OFF;
    public static final FetchLogger logger = new FetchLogger();
    public static final ServerSetting serverSetting = new ServerSetting();
    public static final StorageSetting storageSetting = StorageSetting.ASC;

    private FetchDefaults() {
    }
}
