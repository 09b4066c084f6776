// Stand-in for Fetch2's FetchLogger (com.tonyodev.fetch2core, not served; R8 named it u7de.u58f_2, its tag ޅ).
package u7de;

import logging.FetchLogger;

public class u58f_2 extends FetchLogger {
    public String ޅ = "fetch2";

    @Override
    public String getTag() {
        return ޅ;
    }
}
