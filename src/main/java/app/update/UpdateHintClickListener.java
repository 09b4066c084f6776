/*
 * Handles the update dialog's three controls by type. Type 0 downloads the update file and
 * launches a follow-up task. Type 1 runs an install task on the main handler's executor and shows
 * an installing toast. Any other type closes the dialog.
 */
package app.update;

import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.module.config.view.ViewUpdater;

import app.engine.ProxyAdapter;
import app.log.MdmDataUtils;
import app.net.AppUtils;
import coroutine.SuspendBlock;
import task.MdmTask;
import toast.ToastUtil;
import util.MainHandler;
public final class UpdateHintClickListener implements View.OnClickListener {

    public final int type;
    public final UpdateHintDialog dialog;

    public UpdateHintClickListener(UpdateHintDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // Disabling the button first keeps a second tap from starting another download,
                // and nothing in this listener enables it again.
                dialog.getViewBinding().btnMdmUpdate.setEnabled(false);
                String filePath = dialog.updateEntity.getFilePath();
                if (filePath != null) {
                    ProxyAdapter proxyAdapter = new ProxyAdapter(8, dialog);
                    MdmDataUtils.downloadFile(filePath, dialog.apkPath, proxyAdapter);
                }
                // The task is launched even when there is no file path. Its errors are logged
                // through MineResultHandler type 1.
                AppUtils.launchTask(
                        new SuspendBlock(
                                dialog, null, 4),
                        new ViewUpdater(22, dialog),
                        new MineResultHandler(1)
                );
                break;
            }
            case 1: {
                MainHandler.getExecutor().execute(new MdmTask(4, dialog));
                ToastUtil.showRes(R.string.app_installing);
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
