/*
 * Click handler whose int id picks one of three actions. Id 0 shows progress on the top activity
 * when it is a BaseToolbarActivity and queues a GpioLoadTask on the JobManager executor. Id 1
 * stops the JobManager. Any other id opens a PowerListDialog bound to the stored
 * PowerResultDisplay. The panel field is read only in that last branch.
 */
package app.gpio;

import android.view.View;

import app.job.JobManager;
import app.base.BaseToolbarActivity;
import util.AppUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class DialogClickListener implements View.OnClickListener {
    public final int id;
    public final PowerResultDisplay panel;

    public DialogClickListener(PowerResultDisplay panel, int id) {
        this.id = id;
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                FragmentActivity activity = AppUtils.getTopActivity();
                BaseToolbarActivity progressActivity;
                if (activity instanceof BaseToolbarActivity) {
                    progressActivity = (BaseToolbarActivity) activity;
                } else {
                    progressActivity = null;
                }
                if (progressActivity != null) {
                    // Progress is shown before the task is queued so it is visible while the load
                    // runs; when the top activity is not that type, no progress appears but the
                    // task still runs.
                    progressActivity.showProgress();
                }
                JobManager manager = JobManager.getInstance();
                GpioLoadTask task = new GpioLoadTask();
                manager.executor.execute(task);
                return;
            }
            case 1:
                JobManager.getInstance().stop();
                return;
            default: {
                PowerResultDisplay gpioPanel = panel;
                FragmentActivity activity = AppUtils.getTopActivity();
                if (activity != null) {
                    FragmentManager screenManager = activity.getSupportFragmentManager();
                    if (screenManager != null) {
                        // Skipped without notice when there is no top activity or fragment
                        // manager; the dialog is tagged with the simple name of FragmentManager.
                        new PowerListDialog(new ActionHandler(gpioPanel)).show(screenManager, FragmentManager.class.getSimpleName());
                    }
                }
                return;
            }
        }
    }
}
