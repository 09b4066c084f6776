package app.intent;

import android.content.Intent;

/** A result code with its optional data Intent (ParcelCreator kind 14). */
public final class IntentHolder {
    public final Intent intent;
    public final int code;

    public IntentHolder(Intent intent, int code) {
        this.intent = intent;
        this.code = code;
    }
}
