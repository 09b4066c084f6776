package socket;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One open clone connection between two devices. Messages are JSON texts sent one per line in
 * UTF-8. JSON strings never hold a raw line break, so breaks in a message are only layout and go
 * out as spaces.
 */
public class Connection {
    public final Socket socket;
    private final BufferedReader reader;
    private final Writer writer;
    private volatile boolean open = true;

    public Connection(Socket socket) throws IOException {
        this.socket = socket;
        this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        this.writer = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
    }

    private Connection() {
        this.socket = null;
        this.reader = null;
        this.writer = null;
        this.open = false;
    }

    /** A connection that was never made (the connect failed, or has not run yet): never open. */
    public static Connection notConnected() {
        return new Connection();
    }

    public boolean isOpen() {
        return open && socket != null && !socket.isClosed();
    }

    public synchronized void send(String message) throws IOException {
        if (!isOpen()) {
            throw new IOException("connection closed");
        }
        writer.write(message.replace('\r', ' ').replace('\n', ' '));
        writer.write('\n');
        writer.flush();
    }

    /** Next message, or null once the other side has closed. */
    public String read() throws IOException {
        return reader.readLine();
    }

    // code is the close reason the callers pass (1000: normal); a plain socket carries none.
    public void close(int code) {
        open = false;
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
