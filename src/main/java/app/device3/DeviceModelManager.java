/*
 * Handles custom device-model changes and passes device-control calls to a delegate, with one
 * shared instance from getInstance. updateCustomModel records a non-empty name in SystemInfo and
 * copies it into the refresh controller's observer info. It then logs the device's basic info and
 * sends it as a request. setCustomModel and handleEvent do no work of their own and go straight to
 * the delegate.
 */
package app.device3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.action.ActionHolder;
import app.battery.NavBarSettings;
import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.device4.SystemInfo;
import app.tallerel.RequestDispatchLambda;
import app.listener.StringCallback;
import app.log.MdmDataUtils;
import refresh.MdmRefreshController;
import app.model.DeviceModelCallback;
import app.net.AppUtils;
import app.policy2.DeviceControl;

import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.DeviceEntity;
import com.selrador.mdm.core.entity.MdmRefreshObserverInfo;

public final class DeviceModelManager implements DeviceModelCallback {

    public static final DeviceModelFactory INSTANCE_HOLDER = new DeviceModelFactory();

    public static DeviceModelManager getInstance() {
        return (DeviceModelManager) INSTANCE_HOLDER.get();
    }

    /**
     * Chosen once when the instance is built: NavBarSettings up to API 30, a plain DeviceControl
     * above that.
     */
    public final DeviceControl delegate = Build.VERSION.SDK_INT <= 30 ? new NavBarSettings() : new DeviceControl();

    final public void updateCustomModel(String customModel) {
        // A null or empty name returns at once: the device name and refresh info stay unchanged
        // and no request is sent.
        if (TextUtils.isEmpty(customModel)) {
            return;
        }
        SystemInfo.setDeviceName(customModel);
        MdmRefreshObserverInfo info = (MdmRefreshObserverInfo) MdmRefreshController.getInstance().refreshInfo.getValue();
        if (info != null) {
            info.setCustomModel(customModel);
        }
        // Written back even when no refresh info is held yet and info is null; posted, as the server's
        // answer arrives on an IO thread.
        MdmRefreshController.getInstance().refreshInfo.postValue(info);
        Object[] logArgs = new Object[1];
        Context context = AppContext.getInstance().context;
        DeviceEntity deviceEntity = DeviceInfoHelper.getDeviceEntity(context);
        BaseRequestEntity request = new BaseRequestEntity(deviceEntity);
        logArgs[0] = "基本信息:" + request;
        MdmDataUtils.log(logArgs);
        // The request entity goes only to the first of the three RequestDispatchLambda instances
        // passed to AppUtils.request.
        AppUtils.request(new RequestDispatchLambda(request, null, 4), new RequestDispatchLambda(13), new RequestDispatchLambda(14));
    }

    @Override
    final public void setCustomModel(String customModel) {
        // Hands the value to the delegate's navigation bar config; unlike updateCustomModel it
        // touches neither SystemInfo nor the refresh info.
        delegate.setNavigationBarConfig(customModel);
    }

    @Override
    final public void handleEvent(int eventCode, String event, StringCallback callback) {
        // Passes code, event and callback unchanged to the delegate's sendAtCommand. This returns
        // nothing, so any answer comes back only through callback.
        delegate.sendAtCommand(eventCode, event, callback);
    }
}
