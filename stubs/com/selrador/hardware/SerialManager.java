// Stand-in for the vendor serial library's SerialManager (com.selrador.hardware, a ROM library in no registry): a port that loops bytes back, or writes them to a file.
package com.selrador.hardware;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import serial.RequestBuilder;
import serialio.SerialListener;

/**
 * One serial port. There is no vendor UART here, so an opened port either loops every sent byte
 * back as received (the default), or, when the system property {@value #FILE_PROPERTY} names a
 * file, appends the sent bytes to that file and receives nothing. The property is read as an
 * Android system property, else as a JVM one (tests). Sends and all callbacks run on one I/O
 * thread per manager, in order.
 */
public class SerialManager {
    private static final String TAG = "SerialManager";
    public static final String FILE_PROPERTY = "standin.serial.file";
    /** Device names the serial drivers of Android kernels use. */
    private static final String[] PORT_PREFIXES = {"ttyS", "ttyMT", "ttyHS", "ttyHSL", "ttyMSM", "ttyUSB", "ttyACM", "ttyAMA", "ttyGS"};

    private final List<RequestBuilder> listeners = new CopyOnWriteArrayList<>();
    private final ExecutorService io = Executors.newSingleThreadExecutor(r -> new Thread(r, "serial-io"));
    private volatile SerialListener portListener;
    private volatile boolean opened;
    private OutputStream sink;

    /** The serial device files under /dev, sorted by path. */
    public List<String> getSerialPorts() {
        List<String> ports = new ArrayList<>();
        File[] files = new File("/dev").listFiles();
        if (files != null) {
            for (File file : files) {
                for (String prefix : PORT_PREFIXES) {
                    String rest = file.getName().startsWith(prefix) ? file.getName().substring(prefix.length()) : null;
                    if (rest != null && !rest.isEmpty() && Character.isDigit(rest.charAt(0))) {
                        ports.add(file.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        ports.sort(null);
        return ports;
    }

    /** Opens the port; the listener hears onFileOpened or onOpenFailed, then the traffic. */
    public void open(SerialConfig config, SerialListener listener) {
        close();
        portListener = listener;
        String path = property(FILE_PROPERTY);
        io.execute(() -> {
            File file;
            try {
                if (path.isEmpty()) {
                    file = new File(config.getDevice() == null ? "" : config.getDevice());
                } else {
                    file = new File(path);
                    File parent = file.getAbsoluteFile().getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    sink = new FileOutputStream(file, true);
                }
            } catch (IOException e) {
                Log.w(TAG, "open " + path + " failed", e);
                if (listener != null) {
                    listener.onOpenFailed(e);
                }
                return;
            }
            opened = true;
            Log.i(TAG, "opened " + config + (sink == null ? " (loopback)" : " -> " + file));
            if (listener != null) {
                listener.onFileOpened(file);
            }
        });
    }

    public boolean serialOpened() {
        return opened;
    }

    public void close() {
        opened = false;
        io.execute(() -> {
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    Log.w(TAG, "close failed", e);
                }
                sink = null;
            }
        });
    }

    public void addSerialListener(RequestBuilder listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSerialListener(RequestBuilder listener) {
        listeners.remove(listener);
    }

    /** Sends the bytes; they are dropped while the port is closed. */
    public void sendBytes(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        byte[] data = Arrays.copyOf(bytes, bytes.length);
        io.execute(() -> {
            if (!opened) {
                return;
            }
            try {
                if (sink != null) {
                    sink.write(data);
                    sink.flush();
                }
            } catch (IOException e) {
                Log.w(TAG, "write failed", e);
                return;
            }
            SerialListener listener = portListener;
            if (listener != null) {
                listener.onBytesSent(data);
            }
            for (RequestBuilder l : listeners) {
                l.onSend(data);
            }
            if (sink == null) {
                // Loopback: what went out comes straight back in.
                if (listener != null) {
                    listener.onBytesReceived(data);
                }
                for (RequestBuilder l : listeners) {
                    l.onReceive(data);
                }
            }
        });
    }

    /** Sends text as UTF-8 bytes. */
    public void sendText(String text) {
        if (text != null) {
            sendBytes(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Sends hex digit pairs; spaces are ignored and an odd last digit counts as its low nibble. */
    public void sendHex(String hex) {
        if (hex == null) {
            return;
        }
        String digits = hex.replaceAll("\\s", "");
        if (digits.length() % 2 != 0) {
            digits = digits.substring(0, digits.length() - 1) + "0" + digits.charAt(digits.length() - 1);
        }
        byte[] bytes = new byte[digits.length() / 2];
        try {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "not hex: " + hex);
            return;
        }
        sendBytes(bytes);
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
