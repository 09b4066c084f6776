/*
 * Stores the switch's checked state under IS_ONLY_WIFI_DOWNLOAD, the key that MineFragment reads
 * with a default of false to restore the switch.
 */
package app.update;

import android.widget.CompoundButton;

import app.storage2.MdmUtils;
import kotlin.reflect.KProperty;

public final class WifiOnlyCheckListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        KProperty[] properties = MineFragment.properties;
        MdmUtils.putPreference("IS_ONLY_WIFI_DOWNLOAD", isChecked);
    }
}
