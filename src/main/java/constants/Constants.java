package constants;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Constants {
    // Keys and names stored as bytes (the lockdown VPN key) are read back as UTF-8.
    public static final Charset charset = StandardCharsets.UTF_8;

    private Constants() {
    }
}
