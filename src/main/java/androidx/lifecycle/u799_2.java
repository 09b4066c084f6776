package androidx.lifecycle;

import com.selrador.mdm.core.background.service.CollectLogService;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import app.binder2.MtService;
import app.identifier.FloatWindowHelper;
import app.meizu.FloatWindowPermissionFragment;
import metadata.UserMetaStore;
import permission.ParcelReader;

/**
 * Runnables merged by kind; target is what the kind works on.
 */
public final class u799_2 implements Runnable {
    public final int kind;
    public final Object target;

    public u799_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                // Back from the overlay-permission screen: tell the waiting float window whether
                // the permission is now granted, then drop the helper fragment.
                FloatWindowPermissionFragment fragment = (FloatWindowPermissionFragment) this.target;
                FloatWindowHelper helper = FloatWindowPermissionFragment.helper;
                FloatWindowPermissionFragment.helper = null;
                if (helper != null) {
                    if (ParcelReader.hasPermission(fragment.getActivity())) {
                        helper.showFloatWindow();
                    } else {
                        helper.failWith("No permission exception. You need to turn on overlay permissions.");
                    }
                }
                if (fragment.getFragmentManager() != null) {
                    fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
                return;
            }
            case 4:
                // One log pass; it schedules the next one itself.
                CollectLogService.collectLogs((CollectLogService) this.target);
                return;
            case 11:
                // The crash user id changed: write it on the store's worker thread.
                ((UserMetaStore) this.target).writeUserId();
                return;
            case 18:
                // MtService's start: the battery level its receiver compares each
                // BATTERY_CHANGED against, so callbacks hear only a changed level.
                ((MtService) this.target).stateValue = MdmManager.getInstance().getBatteryPercent();
                return;
            case 19:
                // A download enqueue that came back with no result at all.
                ((result.ResultListener) this.target).onResult(download.DownloadErrorCode.ENQUEUE_NOT_SUCCESSFUL);
                return;
            default:
                throw new IllegalStateException("no task of kind " + this.kind);
        }
    }
}
