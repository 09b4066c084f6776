package app.net;

import okhttp3.OkHttpClient;

/**
 * Makes network fetchers for the image loader; each fetch goes through client.
 */
public final class FetcherFactory {
    public final OkHttpClient client;

    public FetcherFactory(OkHttpClient client) {
        this.client = client;
    }
}
