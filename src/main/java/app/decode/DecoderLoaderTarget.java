package app.decode;

/**
 * A decoder the image loader could register at start; none is registered (ProviderFactory(19)).
 */
public final class DecoderLoaderTarget {
}
