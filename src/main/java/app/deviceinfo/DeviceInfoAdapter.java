/*
 * Supplies the device-information list: the constructor fills items with four AppTypeHolder
 * entries, and Ԯ() returns a new ConfirmDialogs fragment each time it is called.
 */
package app.deviceinfo;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.R;
import com.selrador.mdm.module.device.impl.ChipImpl;
import com.selrador.mdm.module.device.impl.RoutineImpl;
import com.selrador.mdm.module.device.impl.ScreenImpl;
import com.selrador.mdm.module.device.impl.SystemImpl;

import java.util.ArrayList;

import app.tls.cert.BaseFragment;
import device.parcel.AppTypeHolder;
import telephony.ConfirmDialogs;

public final class DeviceInfoAdapter extends u78d {
    /**
     * Entries keep the order they are added below: routine, system, screen, then chip, each
     * pairing a string resource with its own provider object.
     */
    public final ArrayList items = new ArrayList();

    public DeviceInfoAdapter() {
        super(7, false);
        this.items.add(new AppTypeHolder(R.string.routine, new RoutineImpl()));
        this.items.add(new AppTypeHolder(R.string.system, new SystemImpl()));
        this.items.add(new AppTypeHolder(R.string.screen, new ScreenImpl()));
        this.items.add(new AppTypeHolder(R.string.chip, new ChipImpl()));
    }

    @Override
    public final BaseFragment Ԯ() {
        return new ConfirmDialogs();
    }
}
