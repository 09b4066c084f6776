package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset stored VPN keys are read back with; they are written as UTF-8.
 */
public final class Encodings {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
