/*
 * Final-field holder for one activity result: the request code, the result code, flags and the
 * returned Intent, all set once in the constructor and printed through BaseScreen.toJson2.
 */
package device.parcel;

import android.content.Intent;

import app.logging.BaseScreen;

public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final int flags;
    public final Intent intent;

    public ActivityResult(int requestCode, int resultCode, int flags, Intent intent) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.flags = flags;
        this.intent = intent;
    }

    @Override
    public final String toString() {
        return BaseScreen.toJson2(this);
    }
}
