package payload;

import java.io.File;

/**
 * Where payload.bin lies inside an A/B OTA zip, in the form UpdateEngine.applyPayload takes: the
 * zip as a file:// URL, the payload's byte offset and size inside it, and the lines of
 * payload_properties.txt as headers (null when the zip has none).
 */
public final class PayloadFile {
    public final String url;
    public final long offset;
    public final long size;
    public final String[] headers;

    public PayloadFile(File file, long offset, long size, String[] headers) {
        // update_engine reads the package itself, so it needs an absolute file URL.
        this.url = "file://" + file.getAbsolutePath();
        this.offset = offset;
        this.size = size;
        this.headers = headers;
    }
}
