// Stand-in for Fetch2's FetchLogger (com.tonyodev.fetch2core, not served; DefaultConfig names it
// downloader.FetchRequest, its tag name).
package downloader;

import logging.FetchLogger;

public class FetchRequest extends FetchLogger {
    public String name = "fetch2";

    @Override
    public String getTag() {
        return name;
    }
}
