/*
 * Completes device registration for an activity. It launches a registration coroutine on the
 * activity's Header view model, stores the entity's UUID as an app preference and as a persistent
 * system property, enables the MDM service, and then closes the activity.
 */
package app.mdm.device;

import android.os.SystemProperties;

import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.UuidEntity;

import coroutine.RegisterDeviceCoroutine;
import kotlin.jvm.internal.Intrinsics;
import app.storage2.MdmUtils;
import viewmodel.ViewModelKt;

public abstract class DeviceActivityKt {
    public static final void registerDevice(IllegalDeviceActivity activity, UuidEntity uuidEntity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(uuidEntity, "uuidEntity");
        // The view model comes from a holder whose getValue may create it on first use; the cast
        // needs that value to be a Header.
        Header viewModel = (Header) activity.viewModel.getValue();
        ViewModelKt.launch(viewModel, new RegisterDeviceCoroutine(viewModel, null, 1));
        MdmUtils.putPreference("mdmUuid", uuidEntity.getUuid());
        // A persist.sys. key keeps its value across device reboots, unlike the preference written
        // just above.
        SystemProperties.set("persist.sys.mdmUuid", uuidEntity.getUuid());
        MdmConfigFunction.INSTANCE.setMdmServiceEnable();
        // Finishing is the last step, so the UUID is already written to both stores and the
        // service enabled before the activity closes.
        activity.finish();
    }
}
