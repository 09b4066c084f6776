/*
 * Assembles the CloneEntity that describes what this device will share, using a positional list of
 * SendItemEntity choices. build() reads the choices by index. Entries 1 to 14 decide which
 * device-setting fields survive in the MessageEntity, and entry 16 adds the text of a fixed config
 * file. Entry 17 adds APK paths of installed non-system apps other than this one, and entry 19
 * adds MdmConfigs.getPolicyEntries(). onResult() takes the finished CloneEntity, stores it in the
 * CloneState singleton and moves from the make screen to CloneMotherActivity.
 */
package app.clone;

import android.content.Context;
import android.text.TextUtils;

import com.selrador.mdm.core.entity.CloneEntity;
import com.selrador.mdm.core.entity.DeviceAppEntity;
import com.selrador.mdm.core.entity.MessageEntity;
import com.selrador.mdm.core.entity.ModuleEntity;
import com.selrador.mdm.core.entity.SendItemEntity;
import com.selrador.mdm.module.clone.server.CloneState;
import com.selrador.mdm.module.clone.view.CloneMakeActivity;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import util.AppUtils;
import util.FileUtils;
import app.common.SimpleTask;
import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.device4.MdmConfigs;
import app.log.MdmDataUtils;

public final class CloneEntityTask extends SimpleTask {
    public final CloneMakePresenter presenter;
    /**
     * Positional choice list. build() reads indices 1 to 14, 16, 17 and 19, so the list must hold
     * at least 20 SendItemEntity items or an IndexOutOfBoundsException follows; indices 0, 15 and
     * 18 are not read here.
     */
    public final List sendList;

    public CloneEntityTask(CloneMakePresenter cloneMakePresenter, List list) {
        super();
        this.presenter = cloneMakePresenter;
        this.sendList = list;
    }

    @Override // app.common.SimpleTask
    public final Object build() {
        // View of indices 1 through 14, since the end index 15 is exclusive; it needs at least 15
        // entries.
        List subList = this.sendList.subList(1, 15);
        MessageEntity messageEntity = null;
        // the device settings are only collected when at least one of items 1..14 is chosen
        if (!subList.isEmpty()) {
            Iterator iterator = subList.iterator();
            while (iterator.hasNext()) {
                // On the first chosen entry a full MessageEntity is built, then every field whose
                // entry is not chosen is set to null. The break stops the loop so this happens
                // once. Example: if only entry 5 is chosen, every field but the VPN list ends up
                // null.
                if (((SendItemEntity) iterator.next()).getChoose()) {
                    AppContext companion = AppContext.getInstance();
                    Context context = companion.context;
                    messageEntity = DeviceInfoHelper.buildMessageEntity(context);
                    if (!((SendItemEntity) this.sendList.get(1)).getChoose()) {
                        messageEntity.setLanguage(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(2)).getChoose()) {
                        messageEntity.setAdbPolicy(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(3)).getChoose()) {
                        messageEntity.setSystemTimeEntity(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(4)).getChoose()) {
                        messageEntity.setApnList(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(5)).getChoose()) {
                        messageEntity.setVpnList(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(6)).getChoose()) {
                        messageEntity.setWifiList(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(7)).getChoose()) {
                        messageEntity.setScanEntity(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(8)).getChoose()) {
                        messageEntity.setLocationMode(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(9)).getChoose()) {
                        messageEntity.setScreenType(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(10)).getChoose()) {
                        messageEntity.setVolume(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(11)).getChoose()) {
                        messageEntity.setLauncherConfig(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(12)).getChoose()) {
                        messageEntity.setWifiSafeEntity(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(13)).getChoose()) {
                        messageEntity.setNetworkEntity(null);
                    }
                    if (!((SendItemEntity) this.sendList.get(14)).getChoose()) {
                        messageEntity.setAppSafeEntity(null);
                    }
                    break;
                }
            }
        }
        // Config text is read only when entry 16 is chosen and the file exists; otherwise it is
        // null, so a missing file is not an error.
        String configText = ((SendItemEntity) this.sendList.get(16)).getChoose()
                && new File("/storage/emulated/0/examplecorp.config").exists()
                ? AppUtils.toText(FileUtils.readFile("/storage/emulated/0/examplecorp.config")) : null;
        ArrayList apkPaths;
        if (((SendItemEntity) this.sendList.get(17)).getChoose()) {
            AppContext companion2 = AppContext.getInstance();
            Context context2 = companion2.context;
            ArrayList installedApps = DeviceInfoHelper.getInstalledApps(context2);
            ArrayList candidates = new ArrayList<>();
            for (DeviceAppEntity app : (ArrayList<DeviceAppEntity>) installedApps) {
                candidates.add(app);
            }
            ArrayList userApps = new ArrayList<>();
            for (Object o : candidates) {
                DeviceAppEntity app = (DeviceAppEntity) o;
                boolean notSystem = !app.getSystem();
                // Keeps an app only when its package differs from this app's own and it is not a
                // system app; the non-short-circuit & evaluates both tests.
                if (!TextUtils.equals(app.getPackageName(), context2.getPackageName()) & notSystem) {
                    userApps.add(o);
                }
            }
            // Capacity hint: collectionSizeOrDefault returns the size of userApps because it is a
            // collection, so the 10 is not used here.
            apkPaths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(userApps, 10));
            for (DeviceAppEntity app : (ArrayList<DeviceAppEntity>) userApps) {
                apkPaths.add(app.getApkPath());
            }
        } else {
            // When entry 17 is not chosen, apkPaths stays null rather than empty, and that null is
            // what the log line and ModuleEntity receive.
            apkPaths = null;
        }
        MdmDataUtils.logDebug("需要上传的apk文件" + apkPaths);
        ModuleEntity moduleEntity = new ModuleEntity(configText, apkPaths);
        ArrayList configs = ((SendItemEntity) this.sendList.get(19)).getChoose() ? MdmConfigs.getPolicyEntries() : null;
        // messageEntity is null when no entry from 1 to 14 was chosen. moduleEntity is always
        // created, though both of its fields may be null.
        return new CloneEntity(messageEntity, moduleEntity, configs, null, 8, null);
    }

    @Override // app.common.SimpleTask
    public final void onResult(Object obj) {
        CloneEntity cloneEntity = (CloneEntity) obj;
        // Stored in the shared CloneState before any navigation, so it is kept even when no
        // activity is returned below.
        CloneState.getInstance().cloneEntity = cloneEntity;
        CloneMakeActivity cloneMakeActivity = (CloneMakeActivity) this.presenter.ؠ();
        // A null result from ؠ() skips dismissing the loading view, starting CloneMotherActivity
        // and finishing the screen.
        if (cloneMakeActivity != null) {
            cloneMakeActivity.dismissLoading();
            AppUtils.startActivity(CloneMotherActivity.class);
            cloneMakeActivity.finish();
        }
    }
}
