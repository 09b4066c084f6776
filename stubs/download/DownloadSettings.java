// Stand-in for Fetch2's Defaults holder (com.tonyodev.fetch2, not served; DefaultConfig names it
// download.DownloadSettings): DefaultConfig makes one while it sets up its defaults; it holds nothing.
package download;

public class DownloadSettings {
}
