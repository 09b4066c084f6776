package app.receiver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Drains a process's output on its own thread, one line per list entry, so the process never
 * blocks on a full pipe while the caller waits for it.
 */
public final class StreamGobbler extends Thread {
    private final InputStream stream;
    private final List<String> lines;

    public StreamGobbler(InputStream stream, List lines) {
        this.stream = stream;
        this.lines = lines;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                synchronized (lines) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // The process ended or was destroyed; what was read so far stays in the list.
        }
    }
}
