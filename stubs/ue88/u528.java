// Stand-in for Fetch2's Error (com.tonyodev.fetch2, not served) as the listeners get it (R8 named it ue88.u528):
// which DownloadErrorCode ended a download and what was thrown.
package ue88;

import download.DownloadErrorCode;

public class u528 {
    public final DownloadErrorCode code;
    public final Throwable cause;

    public u528(DownloadErrorCode code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public String toString() {
        return code.name();
    }
}
