// Stand-in for Fetch2's FileServerDownloader (com.tonyodev.fetch2core, not served; DefaultConfig names it
// download.SharedOptions).
package download;

import fetch.ServerSetting;

public class SharedOptions extends ServerSetting {
}
