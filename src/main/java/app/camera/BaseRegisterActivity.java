/*
 * Base screen for device registration. Its menu starts a scan that each subclass defines. When a
 * registration result arrives, it drops the current MQTT connection and session and stores the new
 * device UUID. It then confirms with a toast and launches follow-up requests built from the
 * current device info.
 */
package app.camera;

import android.content.Context;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.selrador.mdm.R;
import com.selrador.mdm.core.config.MdmConfigFunction;
import com.selrador.mdm.core.entity.BaseRequestEntity;
import com.selrador.mdm.core.entity.DeviceEntity;
import com.selrador.mdm.core.entity.DeviceRegisterEntity;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.util.Arrays;

import org.eclipse.paho.android.service.MqttAndroidClient;

import app.action.ActionHolder;
import app.base.BaseMvpActivity;
import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.tallerel.RequestDispatchLambda;
import app.log.MdmDataUtils;
import app.mqtt3.MqttHolder;
import app.net.AppUtils;
import app.storage2.MdmUtils;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;

/**
 * 抽象类，保证只能继承此类
 */
public abstract class BaseRegisterActivity extends BaseMvpActivity {
    /**
     * Inflates the scan menu. The method is final, so subclasses cannot replace it.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.device_menu_scan, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Every selected item starts a scan, because no item id is checked. The superclass result is
     * still returned.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        this.startScan();
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Subclasses supply the actual scanner start.
     */
    public abstract void startScan();

    /**
     * The old MQTT client is disconnected and the session cleared before the new UUID is saved. A
     * null entity skips saving the UUID and shows the toast with a null company name.
     */
    public final void handleRegisterResult(final DeviceRegisterEntity deviceRegister) {
        MqttHolder holder = MqttHolder.getInstance();
        holder.getClass();
        MdmDataUtils.logDebug("主动断开mqtt");
        MqttAndroidClient mqttClient = holder.client;
        if (mqttClient != null) {
            // A failed disconnect is only logged, so registration still goes on.
            try {
                mqttClient.disconnect();
            } catch (Exception exception) {
                MdmDataUtils.logError(Log.getStackTraceString(exception));
            }
        }
        clearSession();
        String newUuid = null;
        if (deviceRegister !=null){
            newUuid = deviceRegister.getUuid();
        }
        // The UUID is written to both the app preferences and a persistent system property.
        if (newUuid != null) {
            MdmUtils.putPreference("mdmUuid", newUuid);
            SystemProperties.set("persist.sys.mdmUuid", newUuid);
        }
        String message=this.getString(R.string.device_register_already);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        // The format string gets a one-element argument array that holds the company name.
        ToastUtil.show(String.format(message, Arrays.copyOf(new Object[]{deviceRegister != null ? deviceRegister.getCompanyName() : null }, 1)));
        // Sets a fixed code on the MDM manager before the requests are launched.
        MdmManager.getInstance().setSecretCode("6368378");
        Context context = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        DeviceEntity device = DeviceInfoHelper.getDeviceEntity(context);
        BaseRequestEntity requestBase = new BaseRequestEntity(device);
        MdmDataUtils.logInfo("基本信息:" + requestBase);
        // Launches three dispatch tasks. The first carries the device-based request entity, and
        // the other two carry only a numeric selector.
        AppUtils.launchTask(new RequestDispatchLambda(requestBase, null, 4), new RequestDispatchLambda(13), new RequestDispatchLambda(14));
        // The MDM service is enabled last, after the tasks are handed to launchTask.
        MdmConfigFunction.INSTANCE.setMdmServiceEnable();
        return;
    }
}
