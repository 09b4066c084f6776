package launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * The launcher's quick switches: kind 0 opens the system Wi-Fi settings, kind 1 the Bluetooth
 * settings, on top of the given screen.
 */
public final class ShortcutClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ShortcutClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String action;
        switch (kind) {
            case 0:
                action = Settings.ACTION_WIFI_SETTINGS;
                break;
            case 1:
                action = Settings.ACTION_BLUETOOTH_SETTINGS;
                break;
            default:
                throw new IllegalStateException("no quick switch of kind " + kind);
        }
        try {
            activity.startActivity(new Intent(action));
        } catch (ActivityNotFoundException ignored) {
            // A device without that settings screen leaves the tap without effect.
        }
    }
}
