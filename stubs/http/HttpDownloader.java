// Stand-in for Fetch2's OkHttpDownloader (com.tonyodev.fetch2okhttp, not served; DownloadService names it
// http.HttpDownloader): the OkHttp client the downloads go through.
package http;

import okhttp3.OkHttpClient;

public class HttpDownloader {
    public final OkHttpClient client;

    public HttpDownloader(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient();
    }
}
