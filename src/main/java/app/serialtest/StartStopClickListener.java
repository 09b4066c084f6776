/*
 * Handles clicks on the serial auto-test screen. Mode 0 closes the fragment; any other mode
 * toggles the test, deciding from the button's current label. Starting reads hex header and
 * footer, packet length, interval and duration from the inputs into the view model and its shared
 * state. It then replaces the log thread, registers the view model as a serial listener and, in
 * self-test mode, resets the stats and starts a timed send thread. Stopping relabels the button,
 * stops the log thread, unregisters the listener and clears the send thread's running flag.
 * Failures are logged; the inputs are re-enabled if the label still reads start, and the log
 * thread is stopped.
 */
package app.serialtest;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.device4.TextViewUtils;
import app.ipc.ExceptionLogger;
import app.util.functional.ResultKt;
import app.util.functional.UnitValue;

import com.google.android.material.textfield.TextInputEditText;
import com.selrador.hardware.SerialManager;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.FragmentSerialAutoTestBinding;

import util.AppUtils;
import util.MainHandler;
import hpack.Get;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import task.MdmTask;

public final class StartStopClickListener implements View.OnClickListener {

    /**
     * 0 selects the close action; any other value selects start/stop.
     */
    public final int mode;
    public final SerialAutoTestFragment fragment;

    public StartStopClickListener(SerialAutoTestFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // close button
                fragment.close(false, false);
                return;
            default:
                SerialAutoTestFragment fragment = this.fragment;
                SerialTestViewModel viewModel = fragment.getViewModel();
                FragmentSerialAutoTestBinding binding = fragment.getBinding18();
                Get state = viewModel.state;

                Intrinsics.checkNotNullParameter(binding, "binding");
                TextInputEditText inputTime = binding.inputTime;
                TextInputEditText inputLength = binding.inputLength;
                TextInputEditText inputInterval = binding.inputInterval;
                TextInputEditText inputFooter = binding.inputFooter;
                TextInputEditText inputHeader = binding.inputHeader;
                RadioGroup modeGroup = binding.modeGroup;
                TextView startOrStop = binding.startOrStop;
                SerialManager serialManager = fragment.serialManager;
                Intrinsics.checkNotNullParameter(serialManager, "serialManager");

                Object resultValue;
                try {
                    viewModel.serialManager = serialManager;
                    String startText = AppUtils.getString(R.string.start, null);
                    // The button label is the only record of state: a label reading "start" means
                    // the test is idle and this click starts it.
                    boolean isStartState = TextUtils.equals(startOrStop.getText().toString(), startText);
                    boolean shouldEnable = !isStartState;

                    // Inputs are disabled while running and enabled on stop. They are set before
                    // parsing, so a parse failure at start leaves them disabled until the error
                    // path re-enables them.
                    inputHeader.setEnabled(shouldEnable);
                    inputFooter.setEnabled(shouldEnable);
                    inputInterval.setEnabled(shouldEnable);
                    inputLength.setEnabled(shouldEnable);
                    inputTime.setEnabled(shouldEnable);

                    // Length and interval are parsed on every click, stopping included.
                    // Non-numeric text throws and goes to the catch.
                    int length = Integer.parseInt(TextViewUtils.getTextString(inputLength));
                    viewModel.packetLength = length;
                    int interval = Integer.parseInt(TextViewUtils.getTextString(inputInterval));
                    viewModel.interval = interval;

                    if (isStartState) {
                        // Invalid hex shows a toast and throws, so the test does not start.
                        byte[] headerBytes = SerialTestViewModel.hexToBytes(TextViewUtils.getTextString(inputHeader));
                        state.getClass();
                        state.header = headerBytes;

                        byte[] footerBytes = SerialTestViewModel.hexToBytes(TextViewUtils.getTextString(inputFooter));
                        state.footer = footerBytes;

                        int testTime = Integer.parseInt(TextViewUtils.getTextString(inputTime));
                        // The label changes before any thread starts. A later failure therefore
                        // leaves it reading stop, and the error path then only stops the log
                        // thread, without re-enabling the inputs.
                        startOrStop.setText(R.string.stop);

                        // Any earlier log thread is stopped first: its running flag is cleared,
                        // then it is interrupted and quit.
                        SerialLogThread logThread = (SerialLogThread) state.logThread;
                        if (logThread != null) {
                            logThread.running.set(false);
                            logThread.interrupt();
                            logThread.quit();
                        }

                        SerialLogThread newThread = new SerialLogThread();
                        Executor executor = MainHandler.getExecutor();
                        // The new thread is handed to the main executor as MdmTask 9, started, and
                        // stored in state so the view model's callbacks can queue onto it.
                        executor.execute(new MdmTask(9, newThread));

                        newThread.start();
                        state.logThread = newThread;

                        SerialManager serialManager2 = viewModel.serialManager;
                        if (serialManager2 != null) {
                            // Registered only after header, footer and log thread are set, so
                            // onReceive frames incoming data with the new values.
                            serialManager2.addSerialListener(viewModel);
                        }

                        int selectedId = modeGroup.getCheckedRadioButtonId();
                        viewModel.modeId = selectedId;

                        // only the self-test mode sends data on its own
                        if (selectedId != R.id.modeReceive && modeGroup.getCheckedRadioButtonId() != R.id.modeReceipt) {
                            LiveData logData = (MutableLiveData) state.logData;
                            TransferStats stats = (TransferStats) logData.getValue();
                            if (stats != null) {
                                // Stats are reset in place on the current LiveData value without
                                // reposting; the next onSend or onReceive posts them.
                                stats.totalCount = 0L;
                                stats.successCount = 0L;
                                stats.successRate = "";
                            }

                            // The interval becomes the sleep time and the test time becomes
                            // minutes. The fragment is taken from the view model, and the payload
                            // comes from state's createPayload for the chosen packet length.
                            TimedSendThread sendThread = new TimedSendThread();
                            sendThread.serialManager = serialManager;
                            sendThread.sleepMillis = viewModel.interval;
                            sendThread.durationMinutes = testTime;
                            sendThread.fragment = viewModel.fragment;
                            byte[] payload = state.createPayload(viewModel.packetLength);
                            sendThread.payload = payload;
                            viewModel.sendThread = sendThread;
                            sendThread.start();
                        }
                    } else {
                        startOrStop.setText(R.string.start);

                        SerialLogThread logThread = (SerialLogThread) state.logThread;
                        if (logThread != null) {
                            logThread.running.set(false);
                            logThread.interrupt();
                            logThread.quit();
                        }

                        SerialManager serialManager2 = viewModel.serialManager;
                        if (serialManager2 != null) {
                            serialManager2.removeSerialListener(viewModel);
                        }

                        TimedSendThread sendThread = viewModel.sendThread;
                        if (sendThread != null) {
                            // Only the running flag is cleared; the thread is not interrupted or
                            // joined here.
                            sendThread.running.set(false);
                        }
                    }

                    // UnitValue marks success. The catch turns any exception into the logged
                    // failure value that is checked below.
                    resultValue = UnitValue.VALUE;
                } catch (Throwable throwable) {
                    resultValue = ExceptionLogger.log(throwable);
                }

                Throwable exception = ResultKt.exceptionOrNull(resultValue);
                if (exception != null) {
                    // If the test never started, the inputs are enabled again so the values can
                    // be corrected.
                    if (TextUtils.equals(startOrStop.getText().toString(), AppUtils.getString(R.string.start, null))) {
                        inputHeader.setEnabled(true);
                        inputFooter.setEnabled(true);
                        inputInterval.setEnabled(true);
                        inputLength.setEnabled(true);
                        inputTime.setEnabled(true);
                    }
                    SerialLogThread logThread = (SerialLogThread) state.logThread;
                    if (logThread != null) {
                        logThread.running.set(false);
                        logThread.interrupt();
                        logThread.quit();
                    }
                }
        }
    }
}
