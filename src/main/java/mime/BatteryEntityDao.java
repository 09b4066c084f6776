package mime;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own extension to MIME type table. MdmUtils.getMimeType checks it before the platform's
 * MimeTypeMap, whose table lacks some of these or differs between Android versions.
 */
public final class BatteryEntityDao {
    // Keys are lower-case extensions without the dot.
    public static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("apk", "application/vnd.android.package-archive");
        MIME_TYPES.put("bin", "application/octet-stream");
        MIME_TYPES.put("gz", "application/gzip");
        MIME_TYPES.put("json", "application/json");
        MIME_TYPES.put("log", "text/plain");
        MIME_TYPES.put("pdf", "application/pdf");
        MIME_TYPES.put("webp", "image/webp");
    }

    private BatteryEntityDao() {
    }
}
