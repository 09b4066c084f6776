package app.net;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.util.Base64;

import androidx.core.provider.FontRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import font.FontResult;
import font.GpsNfcController;

public final class CallUiNotifier {
    // The action an emoji font provider answers to, and the query that names its emoji font.
    private static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";
    private static final String EMOJI_FONT_QUERY = "emojicompat-emoji-font";

    private CallUiNotifier() {
    }

    /** The server takes upload parameters gzip-compressed and Base64-encoded, on one line. */
    public static String zipString(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The first system app that provides the emoji font, or null when the device has none. Only
     * system providers are trusted, and the request carries the provider's signatures.
     */
    public static FontResult findFontProvider(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> providers = pm.queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        for (ResolveInfo info : providers) {
            ProviderInfo provider = info.providerInfo;
            if (provider == null || provider.applicationInfo == null
                    || (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                continue;
            }
            try {
                Signature[] signatures = pm.getPackageInfo(provider.packageName, PackageManager.GET_SIGNATURES).signatures;
                List<byte[]> certs = new ArrayList<>();
                if (signatures != null) {
                    for (Signature signature : signatures) {
                        certs.add(signature.toByteArray());
                    }
                }
                FontRequest request = new FontRequest(provider.authority, provider.packageName, EMOJI_FONT_QUERY,
                        Collections.singletonList(certs));
                return new FontResult(new GpsNfcController(context, request));
            } catch (PackageManager.NameNotFoundException ignored) {
                // The provider went away since the query; try the next one.
            }
        }
        return null;
    }
}
