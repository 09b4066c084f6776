// Stand-in for the vendor serial library's port listener (com.selrador.hardware, not in any registry), under the name SerialPortActivity implements.
package serialio;

import java.io.File;

/** What the port given to SerialManager.open() reports; called on the port's I/O thread. */
public interface SerialListener {
    void onFileOpened(File file);

    void onOpenFailed(Exception e);

    void onBytesSent(byte[] bytes);

    void onBytesReceived(byte[] bytes);
}
