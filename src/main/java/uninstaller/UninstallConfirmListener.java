package uninstaller;

import com.selrador.mdm.core.entity.AppInfo;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import toast.ToastUtil;
import util.AppExecutors;

/**
 * The OK action of the uninstall confirmation: removes the app of the row through MdmManager, off
 * the main thread. The list is not changed here; the package-change event that follows makes the
 * screen reload it.
 */
public final class UninstallConfirmListener implements Function0<Object> {
    public final AppInfo appInfo;
    public final UninstallActivity activity;
    public final ConfigItemAdapter adapter;
    public final int position;
    public final UninstallViewModel viewModel;

    public UninstallConfirmListener(AppInfo appInfo, UninstallActivity activity, ConfigItemAdapter adapter,
                                    int position, UninstallViewModel viewModel) {
        this.appInfo = appInfo;
        this.activity = activity;
        this.adapter = adapter;
        this.position = position;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        String packageName = appInfo.getPackageName();
        AppExecutors.executor().execute(() -> {
            try {
                MdmManager.getInstance().uninstallPackage(packageName);
            } catch (RuntimeException e) {
                ToastUtil.showText(e.getMessage() == null ? packageName : e.getMessage());
            }
        });
        return Unit.INSTANCE;
    }
}
