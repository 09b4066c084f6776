package emoji;

import android.content.Context;

/** Settings for loading the emoji font: only the context the font provider is looked up from. */
public final class EmojiConfig {
    public final Context context;

    public EmojiConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
