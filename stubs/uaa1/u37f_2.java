// Stand-in for Fetch2's OkHttpDownloader (com.tonyodev.fetch2okhttp, not served; R8 named it uaa1.u37f_2).
package uaa1;

import http.HttpDownloader;
import okhttp3.OkHttpClient;

public class u37f_2 extends HttpDownloader {
    public u37f_2(OkHttpClient client) {
        super(client);
    }
}
