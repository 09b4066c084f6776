package presenter;

import android.text.TextUtils;

import androidx.recyclerview.widget.u78d;

import com.selrador.mdm.core.entity.DeviceRegisterEntity;
import com.selrador.mdm.core.entity.RegisterDeviceParams;
import com.selrador.mdm.core.exception.MdmException;

import app.camera.BaseRegisterActivity;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import app.network.api.IoDispatchers;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import toast.ToastUtil;
import util.MainHandler;

/**
 * Presenter of the two register screens (hardware scanner and camera). A scanned registration code
 * is the company id; the server answers with the company name and the device's new UUID, which
 * the attached screen then stores.
 */
public final class RegisterPresenter extends u78d {

    public RegisterPresenter(int mode, boolean flag) {
        super(mode, flag);
    }

    public final void onScanResult(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Bits 2 and 4: imei is this device's MDM id and language the default locale's.
        String body = new RegisterDeviceParams(code, null, null, 6, null).toString();
        MdmDataUtils.logInfo("register: " + body);
        AppUtils.launchTask(
                (Function1<Object, Object>) continuation -> IoDispatchers.getApi().registerDevice(body, (Continuation) continuation),
                (Function1<DeviceRegisterEntity, Object>) entity -> {
                    // The request ends on an IO thread; the screen shows a toast and starts services.
                    MainHandler.handler.post(() -> {
                        Object screen = getActivity();
                        if (screen instanceof BaseRegisterActivity) {
                            ((BaseRegisterActivity) screen).handleRegisterResult(entity);
                        }
                    });
                    return Unit.INSTANCE;
                },
                (Function1<MdmException, Object>) e -> {
                    MainHandler.handler.post(() -> ToastUtil.showToast(ToastUtil.getErrorMessage(e.errorCode)));
                    return Unit.INSTANCE;
                });
    }
}
