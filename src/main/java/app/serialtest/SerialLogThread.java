/*
 * Runs on its own thread, draining a queue of sent and received ByteChunks and appending each one
 * as a timestamped hex line to a log file in the SerialPort cache directory. The view model offers
 * chunks to queue from its callbacks. The loop keeps going until running is cleared.
 */
package app.serialtest;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.device4.DeviceInfoHelper;

import com.selrador.mdm.R;

import util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;

import app.context.AppContext;

import device.parcel.ByteChunk;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class SerialLogThread extends HandlerThread {
    public final String logFile;
    public final String logDir;
    /**
     * Filled from other threads by the view model; LinkedBlockingQueue is thread-safe for that
     * use.
     */
    public final LinkedBlockingQueue<ByteChunk> queue;
    public final AtomicBoolean running;

    public SerialLogThread() {
        super("SerialSaveThread");
        this.queue = new LinkedBlockingQueue();
        this.running = new AtomicBoolean(true);

        Context context = AppContext.getInstance().context;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        File cacheDir = DeviceInfoHelper.getCacheFile(context, "SerialPort");
        this.logDir = cacheDir.getAbsolutePath();
        String separator = File.separator;
        // The path is the cache directory, then the platform separator, then SerialAutoTest.log.
        this.logFile = StringUtils.join(this.logDir, separator, "SerialAutoTest.log");
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();

        // Only clearing running ends this loop; the loop runs inside onLooperPrepared, so quit
        // alone doesn't stop it.
        while(this.running.get()) {
            ByteChunk chunk = (ByteChunk)app.serial.history.ChunkQueue.next(this.queue);
            if (chunk != null) {
                String formattedTime = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss:SSS");
                CharSequence paddedTime = TextUtils.concat(formattedTime, "         ");

                // chunk.first is true for bytes the view model logged on send, and false for a
                // received packet that passed the checksum.
                int directionResId = chunk.first ? R.string.send_area : R.string.receive_area;
                String label = AppUtils.getString(directionResId, null);
                String hexData = AppUtils.bytesToHex(chunk.data);

                // Line layout: the direction label, three spaces, the timestamp padded with nine
                // spaces, the hex bytes, then a newline.
                String dataLine = TextUtils.concat(TextUtils.concat(label, "   ", paddedTime), hexData, "\n").toString();

                // The true flag appends, so lines from earlier runs stay in the file.
                AppUtils.writeFile(this.logFile, dataLine, true);

            }

        }

    }
}
