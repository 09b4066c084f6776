/*
 * Click handler shared by the serial activity's buttons, with the action number choosing what a
 * tap does. 0 sends the send field through the view model, 1 clears the received list and its
 * counter, 2 clears the send field and its counter, 3 and 4 open the command list and history
 * dialogs, and any other value queues a task for the view model's save thread on the main handler.
 * Each dialog gets an ActivityTextUpdater, so a chosen entry lands in the send field.
 */
package app.serial.history;

import android.view.View;

import com.selrador.hardware.SerialManager;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.module.serial.SerialPortActivity;

import util.MainHandler;
import androidx.fragment.app.FragmentManager;
import task.MdmTask;

import app.ipc.ExceptionLogger;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class SerialButtonListener implements View.OnClickListener {

    public final int action;

    public final SerialPortActivity activity;

    public SerialButtonListener(SerialPortActivity serialPortActivity, int i) {
        action = i;
        activity = serialPortActivity;
    }

    @Override
    public void onClick(View view) {

        SerialPortActivity activity = this.activity;

        switch (action) {
            case 0:
                KProperty[] bindingProperties = SerialPortActivity.bindingProperties;

                // Any failure while sending, including an unset serial manager, is logged and
                // swallowed inside this block, so the tap does not throw out of onClick.
                try {
                    SerialViewModel viewModel = activity.getViewModel();
                    ActivitySerialPortBinding binding = activity.getBinding();
                    SerialManager serialManager = activity.serialManager;

                    // Kotlin's intrinsic throws UninitializedPropertyAccessException when the
                    // lateinit manager is unset, so the throw null after it is never reached.
                    if (serialManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSerialManager");
                        throw null;
                    }
                    viewModel.sendInput(binding, serialManager);
                    return;
                } catch (Throwable throwable) {
                    ExceptionLogger.log(throwable);
                    return;
                }
            case 1:
                BaseQuickAdapter listAdapter = activity.adapter;

                // Unlike action 0, an unset adapter here is not caught and propagates out of
                // onClick.
                if (listAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                    throw null;
                }

                // A null list empties the adapter, and the receive count and its label are reset
                // with it so the count starts over.
                listAdapter.setList(null);

                activity.receiveCount = 0;
                activity.getBinding().tvReceiveCount.setText("");
                return;
            case 2:
                KProperty[] bindingProperties2 = SerialPortActivity.bindingProperties;

                activity.getBinding().etSent.setText("");
                activity.counter = 0;
                activity.getBinding().tvSendCount.setText("");
                return;
            case 3:
                KProperty[] bindingProperties3 = SerialPortActivity.bindingProperties;
                // Kind 1 makes the updater treat the chosen item as a CmdEntity and copy its
                // command into the send field.
                Function1 listener = new ActivityTextUpdater(activity, 1);

                CmdListDialogFragment CmdListDialogFragment = new CmdListDialogFragment(listener);

                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();

                String className = CmdListDialogFragment.class.getName();
                CmdListDialogFragment.show(supportFragmentManager, className);

                return;
            case 4:
                KProperty[] bindingProperties4 = SerialPortActivity.bindingProperties;
                // Kind 0 makes the history dialog's choice arrive as plain text.
                ActivityTextUpdater listener2 = new ActivityTextUpdater(activity, 0);
                SerialHistoryDialog serialHistoryDialog = new SerialHistoryDialog(listener2);
                FragmentManager supportFragmentManager2 = activity.getSupportFragmentManager();

                String className2 = SerialHistoryDialog.class.getName();
                serialHistoryDialog.show(supportFragmentManager2, className2);
                return;
            // Action 5 and any higher or negative value end up here.
            default:
                KProperty[] bindingProperties5 = SerialPortActivity.bindingProperties;
                SerialSaveThread serialSaveThread = activity.getViewModel().saveThread;
                serialSaveThread.getClass();

                MainHandler.getInstance().execute(new MdmTask(14, serialSaveThread));
        }
    }
}
