package charset;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset keystore entries are turned into text with; the lockdown entry holds a VPN key
 * written as UTF-8.
 */
public final class CharsetConstants {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private CharsetConstants() {
    }
}
