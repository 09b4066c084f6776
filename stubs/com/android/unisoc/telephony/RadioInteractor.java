// Stand-in for Unisoc's RadioInteractor (com.android.unisoc.telephony, vendor framework, not in AOSP or any registry): AT commands sent to a modem device a system property names.
package com.android.unisoc.telephony;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Sends an AT command to the modem and returns its answer. The vendor class goes through the
 * radio interface layer; here the command goes to the AT port named by the system property
 * {@value #DEVICE_PROPERTY} (for example a USB modem's /dev/ttyUSB2, or a pty in tests), read as
 * an Android system property, else as a JVM one. Without that property there is no modem and every
 * command fails.
 */
public class RadioInteractor {
    private static final String TAG = "RadioInteractor";
    public static final String DEVICE_PROPERTY = "standin.radio.at.device";
    private static final long TIMEOUT_MS = 5000L;
    private static final ExecutorService READER = Executors.newCachedThreadPool();

    public RadioInteractor(Context context) {
    }

    /**
     * Sends {@code command} (for SIM slot {@code phoneId}, which a single AT port ignores) and puts
     * the answer, without the final OK, into {@code response[0]}. Returns 0 on OK, -1 on ERROR, no
     * modem or no answer within five seconds.
     */
    public int sendAtCmd(String command, String[] response, int phoneId) {
        String device = property(DEVICE_PROPERTY);
        if (device.isEmpty()) {
            setResponse(response, "ERROR: no modem");
            return -1;
        }
        try (RandomAccessFile port = new RandomAccessFile(device, "rw")) {
            port.write((command.trim() + "\r").getBytes(StandardCharsets.US_ASCII));
            Future<String> answer = READER.submit(() -> readAnswer(port));
            String text;
            try {
                text = answer.get(TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                answer.cancel(true);
                setResponse(response, "ERROR: no answer");
                return -1;
            }
            boolean ok = text.endsWith("OK");
            String body = ok ? text.substring(0, text.length() - 2).trim() : text;
            setResponse(response, body);
            return ok ? 0 : -1;
        } catch (IOException e) {
            Log.w(TAG, "AT port " + device + " failed", e);
            setResponse(response, "ERROR: " + e.getMessage());
            return -1;
        }
    }

    /** Reads lines until one is OK or holds ERROR; the command's echo, if any, is dropped. */
    private static String readAnswer(RandomAccessFile port) throws IOException {
        StringBuilder answer = new StringBuilder();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = port.read()) != -1) {
            if (b != '\r' && b != '\n') {
                line.write(b);
                continue;
            }
            String text = line.toString("US-ASCII").trim();
            line.reset();
            if (text.isEmpty() || text.startsWith("AT")) {
                continue;
            }
            if (answer.length() > 0) {
                answer.append('\n');
            }
            answer.append(text);
            if (text.equals("OK") || text.contains("ERROR")) {
                break;
            }
        }
        return answer.toString();
    }

    private static void setResponse(String[] response, String text) {
        if (response != null && response.length > 0) {
            response[0] = text;
        }
    }

    private static String property(String key) {
        String value = null;
        try {
            value = android.os.SystemProperties.get(key, "");
        } catch (Throwable e) {
            // Not on Android: only the JVM property counts.
        }
        if (value == null || value.isEmpty()) {
            value = System.getProperty(key, "");
        }
        return value;
    }
}
