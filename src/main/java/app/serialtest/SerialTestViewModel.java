/*
 * Keeps the serial test's shared state and handles the serial callbacks. Outgoing packets raise
 * the total count. Incoming bytes are buffered and scanned for frames bounded by header and
 * footer, and each frame's XOR checksum is checked; a valid frame raises the success count. Both
 * paths recompute the success percentage, post the stats to LiveData and queue the bytes on the
 * log thread held in state. The start handler must fill header, footer and log thread in `state`
 * before it registers this object as a serial listener, because onReceive reads them on every
 * call.
 */
package app.serialtest;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseViewModel;
import app.ipc.ExceptionLogger;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import util.FileUtils;
import app.util.functional.ResultKt;

import com.selrador.hardware.SerialManager;
import com.selrador.mdm.R;

import util.AppUtils;
import util.MainHandler;
import device.parcel.ByteChunk;

import hpack.Get;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import app.log.MdmDataUtils;

import kotlin.jvm.internal.Intrinsics;

import serial.RequestBuilder;

import task.MdmTask;

import toast.ToastUtil;
public final class SerialTestViewModel extends BaseViewModel implements RequestBuilder {
    /**
     * Holds header and footer bytes, the receive buffer, the stats LiveData, the log thread and
     * the fragment; the send and receive callbacks and the start/stop handler all share it.
     */
    public final Get state;
    public SerialManager serialManager;
    public int interval;
    public TimedSendThread sendThread;
    /**
     * Id of the checked mode radio button. In receive mode sends are not counted, and in receipt
     * mode each valid frame schedules a task.
     */
    public int modeId;
    public int packetLength;
    public SerialAutoTestFragment fragment;


    /**
     * Starts with an empty header, footer and buffer, and zeroed stats posted to the LiveData so
     * observers get an initial value.
     */
    public SerialTestViewModel() {
        Get state = new Get();
        state.header = new byte[0];
        state.footer = new byte[0];
        MutableLiveData logData = new MutableLiveData();
        TransferStats stats = new TransferStats();
        stats.totalCount = 0L;
        stats.successCount = 0L;
        stats.successRate = "";
        logData.postValue(stats);
        state.logData = logData;
        state.buffer = new ArrayList();
        this.state = state;
        this.modeId = R.id.modeSelf;
    }

    /**
     * Parses hex text two digits per byte, high nibble first; null or empty text gives an empty
     * array. On any failure a parameter error toast is shown and the failure is rethrown through
     * throwOnFailure.
     */
    public static byte[] hexToBytes(final String input) {
        Object result;
        try {
            if (TextUtils.isEmpty((CharSequence) input)) {
                result = new byte[0];
            } else {
                int length = input.length();
                String workingCopy = input;
                // pad odd-length input with a leading zero
                if (length % 2 != 0) {
                    // For example "ABC" becomes "0ABC", which is read as the pairs 0A and BC.
                    workingCopy = "0".concat(input);
                    ++length;
                }
                final char[] charArray = workingCopy.toUpperCase().toCharArray();
                final byte[] array = new byte[length >> 1];
                for (int i = 0; i < length; i += 2) {
                    array[i >> 1] = (byte)((AppUtils.hexValue(charArray[i]) << 4) | AppUtils.hexValue(charArray[i + 1]));
                }

                result = array;

            }
        } catch (final Throwable t) {
            result = ExceptionLogger.log(t);
        }
        // result holds either the byte array or the value returned by the logger; exceptionOrNull
        // tells them apart.
        Throwable exception = ResultKt.exceptionOrNull(result);
        if (exception != null) {
            ToastUtil.showToast(R.string.parameter_error);
        }
        ExceptionLogger.throwOnFailure(result);
        return (byte[]) result;
    }

    @Override
    public final void onSend(byte[] data) {
        if (this.modeId != R.id.modeReceive) {
            Get state = this.state;
            state.getClass();
            MutableLiveData logData = (MutableLiveData) state.logData;
            TransferStats stats = (TransferStats) logData.getValue();
            if (stats != null) {
                stats.totalCount += 1L;
                DecimalFormat format = new DecimalFormat("#.##");
                format.setRoundingMode(RoundingMode.DOWN);
                if (stats.totalCount != 0L) {
                    // Long division truncates: 2 successes in 3 sends gives 66. The formatter
                    // receives a whole number, so "#.##" adds no decimals.
                    long rate = stats.successCount * 100L / stats.totalCount;
                    stats.successRate = format.format(rate);
                }
            } else {
                stats = null;
            }

            logData.postValue(stats);
            SerialLogThread logThread = (SerialLogThread) state.logThread;
            if (logThread != null) {
                ByteChunk chunk = new ByteChunk(true, data, false);
                logThread.queue.offer(chunk);
            }

        }

    }


    @Override
    public final void onReceive(byte[] bytes) {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Get state = this.state;
        state.getClass();
        ((ArrayList) state.buffer).addAll((Collection) ArraysKt.asList(bytes));

        while (true) {
            int headerIndex = Get.indexOf((ArrayList) state.buffer, ArraysKt.asList((byte[]) state.header));
            if (headerIndex == -1) {
                return;
            }

            List buffer = (ArrayList) state.buffer;
            // the footer is searched from the header onwards
            int footerIndex = Get.indexOf(buffer.subList(headerIndex, buffer.size()), ArraysKt.asList((byte[]) state.footer));
            if (footerIndex == -1) {
                break;
            }
            // The footer index was relative to the sublist that starts at the header, so adding
            // headerIndex converts it to a buffer index. For example, header at 3 and footer at 5
            // in the sublist gives 8.
            footerIndex += headerIndex;

            List current = (ArrayList) state.buffer;
            TransferStats updatedStats = null;
            List packetSource;
            // A frame is cut only when the footer lies after the header. Otherwise the buffer is
            // trimmed so that it starts at the header.
            if (headerIndex < footerIndex) {
                packetSource = current;
            } else {
                packetSource = null;
            }

            ArrayList remaining;
            if (packetSource != null) {
                // packet layout: header, payload, XOR checksum byte, footer
                byte[] packet = CollectionsKt.toByteArray((Collection) packetSource.subList(headerIndex, ((byte[]) state.footer).length + footerIndex));
                int keepCount = packet.length - ((byte[]) state.footer).length;
                if (keepCount < 0) {
                    String message = androidx.datastore.preferences.protobuf.u52e_2.ׯ(keepCount, "Requested element count ",
                            " is less than zero.");
                    throw new IllegalArgumentException(message.toString());
                }

                // The branches below take the first keepCount bytes, dropping the footer while
                // keeping header, payload and checksum.
                List withoutFooter;
                if (keepCount == 0) {
                    withoutFooter = FileUtils.EMPTY_LIST;
                } else if (keepCount >= packet.length) {
                    withoutFooter = ArraysKt.asList(packet);
                } else if (keepCount != 1) {
                    ArrayList taken = new ArrayList<>(keepCount);
                    int count = 0;
                    for (byte value : packet) {
                        taken.add(Byte.valueOf(value));
                        if (++count == keepCount) {
                            break;
                        }
                    }
                    withoutFooter = taken;
                } else {
                    withoutFooter = Collections.singletonList(packet[0]);
                }

                // After the header is dropped, the last byte is the checksum and the rest is
                // XORed. For example, body 01 02 03 gives payload 01 02, whose XOR is 03, so it
                // matches.
                List body = CollectionsKt.drop((Iterable) withoutFooter, ((byte[]) state.header).length);
                boolean hasChecksum = !body.isEmpty();
                byte checksum = hasChecksum ? ((Number) CollectionsKt.last(body)).byteValue() : 0;
                byte[] payload = CollectionsKt.toByteArray((Collection) CollectionsKt.take((Iterable) body, hasChecksum ? body.size() - 1 : 0));
                byte computed = 0;
                for (byte value : payload) {
                    computed ^= value;
                }

                // An empty body, with nothing between header and footer, always fails the check.
                if (hasChecksum && checksum == computed) {
                    MutableLiveData logData = (MutableLiveData) state.logData;
                    TransferStats stats = (TransferStats) logData.getValue();
                    if (stats != null) {
                        stats.successCount += 1L;
                        DecimalFormat format = new DecimalFormat("#.##");
                        format.setRoundingMode(RoundingMode.DOWN);
                        if (stats.totalCount != 0L) {
                            long rate = stats.successCount * 100L / stats.totalCount;
                            stats.successRate = format.format(rate);
                        }
                        updatedStats = stats;
                    }

                    logData.postValue(updatedStats);
                    SerialLogThread logThread = (SerialLogThread) state.logThread;
                    if (logThread != null) {
                        ByteChunk chunk = new ByteChunk(false, packet, false);
                        logThread.queue.offer(chunk);
                    }

                    SerialAutoTestFragment fragment = (SerialAutoTestFragment) state.fragment;
                    if (fragment != null) {
                        // The mode is read from the fragment's view model. Receipt mode schedules
                        // MdmTask 8 with that view model on the main executor.
                        SerialTestViewModel viewModel = fragment.getViewModel();
                        if (viewModel.modeId == R.id.modeReceipt) {
                            MainHandler.getExecutor().execute(new MdmTask(8, viewModel));
                        }
                    }
                } else {
                    // A failed frame is only logged. It is still removed from the buffer below and
                    // not counted.
                    MdmDataUtils.logInfo("单包校验失败");
                }

                // Bytes after the footer stay for the next pass, and bytes before the header are
                // discarded along with the frame.
                remaining = (ArrayList) CollectionsKt.toMutableList((Collection) packetSource.subList(footerIndex + ((byte[]) state.footer).length, packetSource.size()));
            } else {
                // No frame was cut, so only the bytes before the header are dropped.
                remaining = (ArrayList) CollectionsKt.toMutableList((Collection) current.subList(headerIndex, current.size()));
            }

            // Replaces the buffer with a fresh list, so later passes never work on sublist views
            // of the old one.
            state.buffer = remaining;
        }
    }
}
