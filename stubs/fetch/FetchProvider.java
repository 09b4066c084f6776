// Stand-in for Fetch2's Fetch.Impl (com.tonyodev.fetch2, not served; DownloadService names it fetch.FetchProvider):
// makes a download client from its configuration.
package fetch;

import u4ae.u588;

public final class FetchProvider {
    private FetchProvider() {
    }

    public static u588 create(FetchConfig config) {
        return new u588(config);
    }
}
