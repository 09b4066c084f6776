/*
 * Activity that finishes itself in onCreate, so launching it shows nothing and returns at once.
 */
package com.selrador.mdm.tools;

import android.app.Activity;
import android.os.Bundle;

public class Share extends Activity {
    @Override // android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }
}
