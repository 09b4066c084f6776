package app.net;

/**
 * The one fetcher entry the image loader registers at start (ProviderFactory(18)).
 */
public final class FetcherLoaderTarget {
}
