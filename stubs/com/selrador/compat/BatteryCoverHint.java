// Stand-in for the ROM compat library's BatteryCoverHint (com.selrador.compat, in no registry): the screen that asks to close the battery cover.
package com.selrador.compat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shown at boot while the battery switch reads open; Back or leaving it closes it. */
public class BatteryCoverHint extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("The battery cover is open. Close it to keep the battery in place.");
        setContentView(hint);
    }
}
