// Stand-in for Fetch2's FileServerDownloader (com.tonyodev.fetch2core, not served; R8 named it ue88.u52e_2).
package ue88;

import fetch.ServerSetting;

public class u52e_2 extends ServerSetting {
}
