/*
 * Activity that shows the VoLTE-mode-changed layout and attaches click listeners to its cancel and
 * OK buttons. It overrides key handling so the back key does not run the default behaviour.
 */
package com.selrador.mdm.core.hint;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.gpio.NavigationClickListener;
import androidx.fragment.app.FragmentActivity;
import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;

public final class VoLteModeChangedHint extends FragmentActivity {
    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vo_lte_mode_changed);
        View buttonFindViewById = findViewById(R.id.cancelButton);
        // findViewById returns null when the layout lacks the id, so each listener is attached
        // only after a null check.
        if (buttonFindViewById != null) {
            // The cancel listener is built with this activity and 6, while the OK listener below
            // receives only 1.
            buttonFindViewById.setOnClickListener(new u784_2(6, this));
        }
        View buttonFindViewById2 = findViewById(R.id.okButton);
        if (buttonFindViewById2 != null) {
            buttonFindViewById2.setOnClickListener(new NavigationClickListener(1));
        }
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Swallow the back key so the hint cannot be dismissed with it.
        if (i == 4) {
            // Key code 4 is KeyEvent.KEYCODE_BACK. Returning without calling super keeps the
            // framework from starting its back handling for this press.
            return false;
        }
        return super.onKeyDown(i, keyevent);
    }
}
