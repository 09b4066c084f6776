/*
 * Holds the serial screen's settings and drives sending and displaying data. Five LiveData lists
 * feed the parameter spinners, serialEntity collects the chosen port settings, and the boolean
 * flags choose hex or text and auto-scrolling. sendInput reads the send field, optionally adds a
 * line ending, sends through the SerialManager and stamps the send time, while appendReceived
 * formats incoming bytes into a list capped near 5000 entries. The view model owns a
 * SerialSaveThread, which starts when the view model is built and is stopped in onCleared.
 */
package app.serial.history;

import android.widget.ArrayAdapter;

import androidx.lifecycle.MutableLiveData;

import com.selrador.hardware.SerialManager;
import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.mdm.databinding.ActivitySerialPortBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.List;

import util.AppUtils;
import util.MainHandler;
import com.blankj.utilcode.util.TimeUtils;

import androidx.fragment.app.FragmentActivity;

import app.base.BaseViewModel;
import kotlin.collections.ArraysKt;
import app.ipc.ExceptionLogger;
import app.binder.ActionRunnable;
import app.util.functional.UnitValue;
import app.util.functional.ResultKt;
import app.log.MdmDataUtils;
import app.device4.TextViewUtils;
import text.StringUtils;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class SerialViewModel extends BaseViewModel {

    public final MutableLiveData portNames;
    public final MutableLiveData baudRates;
    public final MutableLiveData dataBitOptions;
    public final MutableLiveData stopBitOptions;
    public final MutableLiveData crcOptions;
    public final SerialEntity serialEntity;
    public final String timeFormat;
    public boolean autoScroll;
    public boolean hexReceive;
    public boolean hexSend;
    public long loopInterval;
    public final SerialSaveThread saveThread;

    public SerialViewModel() {
        portNames = new MutableLiveData();
        baudRates = new MutableLiveData();
        dataBitOptions = new MutableLiveData();
        stopBitOptions = new MutableLiveData();
        crcOptions = new MutableLiveData();
        serialEntity = new SerialEntity(null, null, null, null, null, null, null, null, null, null, 1023, null);
        autoScroll = true;
        hexReceive = true;
        hexSend = true;
        loopInterval = 1000L;
        saveThread = new SerialSaveThread();
        // Pattern letters mm, ss and SSS show minutes, seconds and milliseconds for the send and
        // receive stamps, leaving the hour out.
        timeFormat = "mm\u2032ss\u2033SSS";
    }

    public static ArrayAdapter createAdapter(FragmentActivity context, List list) {
        // Each string of the list is shown in the platform's plain spinner item and dropdown
        // layouts.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * z chooses sendHex over sendText for the whole string.
     */
    public static void sendData(SerialManager serialManager, String str, boolean z) {
        Object obj;
        try {
            if (z) {
                serialManager.sendHex(str);
            } else {
                serialManager.sendText(str);
            }
            // The string reaches the ActionRunnable only after the send call returns without
            // throwing.
            MainHandler.getInstance().execute(new ActionRunnable(str, 13));
            obj = UnitValue.VALUE;
        } catch (Throwable th) {
            // obj holds UnitValue.VALUE on success or the logger's result on failure, and only a
            // non-null exceptionOrNull writes the error entry.
            obj = ExceptionLogger.log(th);
        }
        Throwable exceptOrNull = ResultKt.exceptionOrNull(obj);
        if (exceptOrNull != null) {
            // The error entry embeds the sent string between two fixed text parts.
            MdmDataUtils.logError(StringUtils.format("\u53d1\u9001\u7684\u6570\u636e", str, "\u6709\u95ee\u9898"));
        }
    }

    @Override
    public final void onCleared() {
        SerialSaveThread serialSaveThread = this.saveThread;
        // running is cleared before the interrupt so the loop sees false when its wait ends, and
        // quit then stops the looper.
        serialSaveThread.running.set(false);
        serialSaveThread.interrupt();
        serialSaveThread.quit();
    }

    public final void sendInput(ActivitySerialPortBinding activitySerialPortBinding, SerialManager serialManager) {
        Intrinsics.checkNotNullParameter(activitySerialPortBinding, "binding");
        Intrinsics.checkNotNullParameter(serialManager, "serialManager");
        if (activitySerialPortBinding.addEnter.isChecked()) {
            // The ending passed is "0d0a" in hex mode, so it is sent as hex digits, and CR LF
            // characters in text mode.
            String appendEnding = StringUtils.appendEnding(TextViewUtils.getTextString(activitySerialPortBinding.etSent), activitySerialPortBinding.hexSend.isChecked() ? "0d0a" : "\r\n");
            boolean isChecked = activitySerialPortBinding.hexSend.isChecked();
            sendData(serialManager, appendEnding, isChecked);
        } else {
            sendData(serialManager, TextViewUtils.getTextString(activitySerialPortBinding.etSent), activitySerialPortBinding.hexSend.isChecked());
        }
        // The send time is stamped even when sendData logged a failure.
        activitySerialPortBinding.tvSendTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), this.timeFormat));
    }

    public final void appendReceived(ActivitySerialPortBinding activitySerialPortBinding, byte[] bArr, ConfigItemAdapter configItemAdapter) {
        String bytesToHex;
        Intrinsics.checkNotNullParameter(activitySerialPortBinding, "binding");
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        Intrinsics.checkNotNullParameter(configItemAdapter, "adapter");
        activitySerialPortBinding.tvReceiveTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), this.timeFormat));
        // hexReceive chooses hex text or a UTF-8 decode of the bytes.
        if (this.hexReceive) {
            bytesToHex = AppUtils.bytesToHex(bArr);
        } else {
            bytesToHex = new String(bArr, Charsets.UTF_8);
        }
        // Past 5000 lines the list starts over with the newest entry.
        if (configItemAdapter.getData().size() > 5000) {
            // Example: once the list holds 5001 items, the next entry replaces all of them,
            // leaving a list of one.
            configItemAdapter.setList(ArraysKt.asList(new String[]{bytesToHex}));
        } else {
            configItemAdapter.addData(bytesToHex);
        }
        if (this.autoScroll) {
            // Scrolls to the last index, which is 0 right after a reset.
            activitySerialPortBinding.rvReceived.scrollToPosition(configItemAdapter.getData().size() - 1);
        }
    }

    /**
     * Follows the same steps as sendInput: optional line ending, send, then the send-time stamp.
     */
    public final void sendTextInput(ActivitySerialPortBinding activitySerialPortBinding, SerialManager serialManager) {
        Intrinsics.checkNotNullParameter(activitySerialPortBinding, "binding");
        Intrinsics.checkNotNullParameter(serialManager, "serialManager");
        if (activitySerialPortBinding.addEnter.isChecked()) {
            String appendEnding = StringUtils.appendEnding(TextViewUtils.getTextString(activitySerialPortBinding.etSent), activitySerialPortBinding.hexSend.isChecked() ? "0d0a" : "\r\n");
            boolean isChecked = activitySerialPortBinding.hexSend.isChecked();
            sendData(serialManager, appendEnding, isChecked);
        } else {
            sendData(serialManager, TextViewUtils.getTextString(activitySerialPortBinding.etSent), activitySerialPortBinding.hexSend.isChecked());
        }
        activitySerialPortBinding.tvSendTime.setText(TimeUtils.millis2String(System.currentTimeMillis(), this.timeFormat));
    }
}
