/*
 * Bundles many unrelated single-argument callbacks into one Function1, with kind choosing which
 * body invoke runs. Most branches cast the argument to the type that callback expects, null-check
 * it and return UnitValue.VALUE; others log, show a toast or show a power result. The MDM branches
 * return whatever MdmAppFunction returns. A kind outside 0 to 28 falls to the default branch,
 * which treats the argument as a registry Entry.
 */
package app.gpio;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.selrador.mdm.core.background.operation.MdmAppFunction;
import com.selrador.mdm.core.background.service.DownloadService;
import com.selrador.mdm.core.background.service.UploadApkFileService;
import com.selrador.mdm.core.background.service.UploadAppService;
import com.selrador.mdm.core.device.illegal.IllegalDeviceActivity;
import com.selrador.mdm.core.entity.CheckEntity;
import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.MdmInfo;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;
import com.selrador.power.GpioInfo;
import com.selrador.power.PowerEntity;

import kotlin.reflect.KProperty;
import app.identifier.IdentifierUtils;
import app.keyshortcut.KeyShortcutFragment;
import app.keyshortcut.KeycodeInputDialog;
import app.log.MdmDataUtils;
import kotlin.random.Random;
import app.util.functional.UnitValue;
import app.context.AppContext;
import kotlin.coroutines.CoroutineContext.Element;
import device.power.AppContainer;
import eventstore.EventTask;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function1;
import registry.Entry;
import registry.Get;
import kotlin.jvm.internal.Intrinsics;
import text.StringUtils;
import subscription.SubscriptionHolder;
import toast.ToastUtil;
import update.UpdateNotification;
import util.AppUtils;
import win.regin.base.exception.AppException;

public final class ActionHandler implements Function1 {
    /**
     * Fixed at construction; a cast in invoke throws ClassCastException if the argument does not
     * match the type the chosen branch expects.
     */
    public final /* synthetic */ int kind;

    public ActionHandler(int i) {
        this.kind = i;
    }

    /**
     * The PowerResultDisplay argument is not stored; this constructor only selects the power-query
     * branch, kind 2.
     */
    public ActionHandler(PowerResultDisplay powerDisplay) {
        this.kind = 2;
    }

    @Override
    public final Object invoke(Object obj) {
        UnitValue unitValue = UnitValue.VALUE;
        switch (this.kind) {
            // Kinds 0 and 1 run the same body: the GPIO setting is applied through the
            // AppContainer singleton.
            case 0:
                GpioInfo gpioInfo = (GpioInfo) obj;
                Intrinsics.checkNotNullParameter(gpioInfo, "it");
                AppContainer appContainer = AppContainer.getInstance();
                appContainer.applyGpio(gpioInfo);
                return unitValue;
            case 1:
                GpioInfo gpioInfo2 = (GpioInfo) obj;
                Intrinsics.checkNotNullParameter(gpioInfo2, "it");
                AppContainer appContainer2 = AppContainer.getInstance();
                appContainer2.applyGpio(gpioInfo2);
                return unitValue;
            case 2:
                // Argument 0 reads the current power JSON and 1 the last one; any other integer is
                // ignored and only UnitValue comes back.
                int intValue = ((Integer) obj).intValue();
                if (intValue != 0) {
                    if (intValue == 1) {
                        AppContainer appContainer3 = AppContainer.getInstance();
                        String lastPowerJson = appContainer3.powerController.getLastPowerJson();
                        // An empty or null JSON string yields a new entity with code -1, so
                        // showPowerResult still receives an entity when there is nothing to parse.
                        PowerEntity entity = !TextUtils.isEmpty(lastPowerJson) ? PowerEntity.toEntity(lastPowerJson) : new PowerEntity().setCode(-1);
                        Intrinsics.checkNotNull(entity);
                        PowerResultDisplay.showPowerResult(entity);
                    }
                } else {
                    AppContainer appContainer4 = AppContainer.getInstance();
                    String powerJson3 = appContainer4.powerController.getPowerJson();
                    PowerEntity entity2 = !TextUtils.isEmpty(powerJson3) ? PowerEntity.toEntity(powerJson3) : new PowerEntity().setCode(-1);
                    Intrinsics.checkNotNull(entity2);
                    PowerResultDisplay.showPowerResult(entity2);
                }
                return unitValue;
            // Unboxing through getClass only forces a NullPointerException on a null argument; the
            // value itself is otherwise unused.
            case 3:
                ((Integer) obj).getClass();
                return unitValue;
            // Kind 4 behaves like kind 3; reading KeycodeInputDialog.properties does not change
            // the result.
            case 4:
                ((Integer) obj).getClass();
                KProperty[] properties = KeycodeInputDialog.properties;
                return unitValue;
            // Kinds 5, 6 and 7 only reject a null KeyMapEntity.
            case 5:
                Intrinsics.checkNotNullParameter((KeyMapEntity) obj, "it");
                return unitValue;
            case 6:
                KeyMapEntity keyMapEntity = (KeyMapEntity) obj;
                KProperty[] properties2 = KeyShortcutFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(keyMapEntity, "it");
                return unitValue;
            case 7:
                Intrinsics.checkNotNullParameter((KeyMapEntity) obj, "it");
                return unitValue;
            case 8:
                ResponseEntity responseEntity = (ResponseEntity) obj;
                return unitValue;
            case 9:
                Intrinsics.checkNotNullParameter((MdmException) obj, "it");
                return unitValue;
            // Kind 10 shows the exception's errorMessage as a toast.
            case 10:
                AppException appException = (AppException) obj;
                KProperty[] properties3 = IllegalDeviceActivity.propertyRefs;
                Intrinsics.checkNotNullParameter(appException, "it");
                ToastUtil.showToast(appException.errorMessage);
                return unitValue;
            // Kinds 11 to 16 pass the success or failure results of the custom-model,
            // permission-upload and clone requests on to MdmAppFunction and return its value
            // unchanged.
            case 11:
                return MdmAppFunction.onSetCustomModelSuccess((MdmInfo) obj);
            case 12:
                return MdmAppFunction.onSetCustomModelError((MdmException) obj);
            case 13:
                return MdmAppFunction.onUploadAppPermissionsSuccess((ResponseEntity) obj);
            case 14:
                return MdmAppFunction.onUploadAppPermissionsError((MdmException) obj);
            case 15:
                return MdmAppFunction.onCloneSuccess((CloneEntity) obj);
            case 16:
                return MdmAppFunction.onCloneError((MdmException) obj);
            // Kinds 17 to 22 write debug or error log lines for the OTA response, the APK upload
            // and the app-info upload; the failure branches append the full stack trace from
            // Log.getStackTraceString.
            case 17:
                ResponseEntity responseEntity2 = (ResponseEntity) obj;
                int i4 = DownloadService.initTrigger;
                MdmDataUtils.logDebug("应答完成");
                return unitValue;
            case 18:
                MdmException mdmException = (MdmException) obj;
                int i5 = DownloadService.initTrigger;
                Intrinsics.checkNotNullParameter(mdmException, "it");
                MdmDataUtils.logDebug("应答ota报错");
                return unitValue;
            case 19:
                MdmException mdmException2 = (MdmException) obj;
                int i6 = UploadApkFileService.initTrigger;
                Intrinsics.checkNotNullParameter(mdmException2, "it");
                MdmDataUtils.logError(new Object[]{StringUtils.concat("获取上传包名失败:", Log.getStackTraceString(mdmException2))});
                return unitValue;
            case 20:
                MdmException mdmException3 = (MdmException) obj;
                int i7 = UploadApkFileService.initTrigger;
                Intrinsics.checkNotNullParameter(mdmException3, "e");
                MdmDataUtils.logError(new Object[]{StringUtils.concat("上传apk失败:", Log.getStackTraceString(mdmException3))});
                return unitValue;
            case 21:
                ResponseEntity responseEntity3 = (ResponseEntity) obj;
                int i8 = UploadAppService.initTrigger;
                MdmDataUtils.logDebug("上传应用信息完成");
                return unitValue;
            case 22:
                MdmException mdmException4 = (MdmException) obj;
                int i9 = UploadAppService.initTrigger;
                Intrinsics.checkNotNullParameter(mdmException4, "it");
                MdmDataUtils.logError(new Object[]{StringUtils.concat("上传应用信息失败", Log.getStackTraceString(mdmException4))});
                return unitValue;
            // Kinds 23, 25 and 27 only null-check their argument.
            case 23:
                Intrinsics.checkNotNullParameter((AMapLocation) obj, "it");
                return unitValue;
            case 24:
                CheckEntity checkEntity = (CheckEntity) obj;
                Intrinsics.checkNotNullParameter(checkEntity, "it");
                int i10 = UpdateNotification.initTrigger;
                int i11 = Build.VERSION.SDK_INT;
                // The PendingIntent flags switch to a different value from SDK level 31 upward;
                // below that level the first value is used.
                int i12 = 134217728;
                Intent intent = new Intent(AppContext.getInstance().context, (Class<?>) CheckUpdateActivity.class);
                if (i11 >= 31) {
                    i12 = 67108864;
                }
                PendingIntent activity = PendingIntent.getActivity(AppContext.getInstance().context, 0, intent, i12);
                // The update-check result and the intent that opens CheckUpdateActivity go to an
                // EventTask of kind 5, which is posted through AppUtils rather than run here.
                AppUtils.postTask(new EventTask(checkEntity, 5, activity));
                return unitValue;
            case 25:
                Intrinsics.checkNotNullParameter((MdmException) obj, "it");
                return unitValue;
            case 26:
                Element element = (Element) obj;
                // Picks the coroutine dispatcher out of a context element; any other element type
                // gives null.
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            case 27:
                Intrinsics.checkNotNullParameter((MdmException) obj, "it");
                return unitValue;
            case 28:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Any non-null argument is accepted; the result is a freshly drawn random int with
                // 65536 added, so each call draws a new value.
                return Integer.valueOf(Random.Default.nextInt() + 65536);
            // Also reached for any kind above 28; the entry's id goes through
            // IdentifierUtils.computeId, and that result is returned.
            default:
                Entry entry = (Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "entry");
                SubscriptionHolder subscriptionHolder = Get.subscriptionHolder;
                return IdentifierUtils.computeId(entry.id);
        }
    }
}
