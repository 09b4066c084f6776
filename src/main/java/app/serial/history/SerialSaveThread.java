/*
 * A background thread that takes queued serial byte chunks and appends each one to two files in
 * the SerialPort cache directory. One file is a readable log with a label and timestamp per chunk,
 * and the other holds only the raw bytes. The thread starts itself in the constructor. Its polling
 * loop runs inside onLooperPrepared until the running flag is cleared. Other threads toggle the
 * atomic flags and fill the queue while the loop reads them.
 */
package app.serial.history;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.selrador.mdm.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import util.FileUtils;
import util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;

import device.parcel.ByteChunk;

import app.context.AppContext;
import app.device4.DeviceInfoHelper;
import app.ipc.ExceptionLogger;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class SerialSaveThread extends HandlerThread {

    /**
     * Filled by other threads and drained only by the loop in onLooperPrepared.
     */
    public final LinkedBlockingQueue pendingData;
    public final AtomicBoolean logEnabled;
    public final AtomicBoolean fileEnabled;
    public final AtomicBoolean running;
    public final String logDir;
    public final String logFile;
    public final String dataFile;

    public SerialSaveThread() {
        super("SerialSaveThread");
        pendingData = new LinkedBlockingQueue();
        logEnabled = new AtomicBoolean(false);
        fileEnabled = new AtomicBoolean(false);
        // Starts true so the loop begins as soon as the thread runs; clearing it ends the loop
        // after the current poll returns.
        running = new AtomicBoolean(true);

        Context  context = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        File cacheFile = DeviceInfoHelper.getCacheFile(context, "SerialPort");
        logDir = cacheFile.getAbsolutePath();

        StringBuilder sb = new StringBuilder();

        sb.append(logDir);
        sb.append(File.separator);
        // The file names have second resolution (yyyyMMddHHmmss), so two threads created within
        // the same second append to the same files.
        String format = TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss");
        sb.append(format);

        logFile = sb.toString() + ".log";

        StringBuilder sb2 = new StringBuilder();
        sb2.append(logDir);
        sb2.append(File.separator);
        sb2.append(TimeUtils.millis2String(System.currentTimeMillis(), "yyyyMMddHHmmss"));

        dataFile = sb2.toString() + ".file";
        // Starting here means a caller must not call start() again; a second start on the same
        // thread throws IllegalThreadStateException.
        start();
    }

    @Override
    public void onLooperPrepared() {
        // The loop blocks onLooperPrepared, so the looper only begins processing messages after
        // running becomes false.
        super.onLooperPrepared();

        // Polls the queue until the view model stops the thread.
        while (running.get()) {

            // Waits briefly for a chunk; the loop exits only once running is false.
            ByteChunk chunk = (ByteChunk) ChunkQueue.next(pendingData);
            // A null chunk means nothing arrived during the wait, and skipping it lets running be
            // checked again.
            if (chunk == null) {
                continue;
            }

            if (logEnabled.get()) {
                CharSequence timeText = TimeUtils.millis2String(
                        System.currentTimeMillis(),
                        "yyyy-MM-dd HH:mm:ss:SSS"
                );

                CharSequence timeWithIndent = TextUtils.concat(timeText, "         ");

                // The first flag chooses between the send and receive labels.
                int labelRes = chunk.first ? R.string.send_area : R.string.receive_area;

                CharSequence areaWithTime = TextUtils.concat(
                        AppUtils.getString(labelRes, null),
                        "   ",
                        timeWithIndent
                );

                String logPath = this.logFile;
                byte[] payload = chunk.data;

                // A chunk marked last is logged as hex followed by a newline. Any other chunk is
                // decoded as UTF-8 text with no newline, so successive text chunks join on one
                // line.
                if (chunk.last) {
                    String hexLine = AppUtils.bytesToHex(payload);
                    String combined = TextUtils.concat(areaWithTime, hexLine, "\n").toString();
                    AppUtils.writeText(logPath, combined, true);
                } else {
                    String textLine = new String(payload, Charsets.UTF_8);
                    String combined = TextUtils.concat(areaWithTime, textLine).toString();
                    AppUtils.writeText(logPath, combined, true);
                }
            }

            if (fileEnabled.get()) {
                try {
                    // Only the raw payload goes to the data file, without label or time. A null
                    // payload is skipped, and any failure is logged so the loop keeps running.
                    File dataFile = FileUtils.ensureFile(this.dataFile);
                    byte[] payload = chunk.data;

                    if (payload != null) {
                        InputStream inputStream = new ByteArrayInputStream(payload);
                        AppUtils.writeStream(dataFile, inputStream, true);
                    }
                } catch (Throwable e) {
                    ExceptionLogger.log(e);
                }
            }
        }
    }
}
