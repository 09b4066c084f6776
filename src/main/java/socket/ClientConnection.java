package socket;

import java.io.IOException;
import java.net.Socket;

/** A child device's connection as the mother's server sees it. */
public final class ClientConnection extends Connection {
    public ClientConnection(Socket socket) throws IOException {
        super(socket);
    }
}
