package font;

/** A font provider found on the device and the loader that reads the emoji font from it. */
public final class FontResult {
    public final GpsNfcController loader;

    public FontResult(GpsNfcController loader) {
        this.loader = loader;
    }
}
