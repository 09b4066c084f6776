package dispatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import metadata.UserMetaStore;

/**
 * Keeps crash sessions under one folder: each session has its id, its user metadata and the
 * events recorded for it. writeSession closes a session by writing its end marker.
 */
public final class CrashReporter {
    public final File root;
    public final UserMetaStore metaStore;
    // Events are stored beside the metadata of the same session.
    public final UserMetaStore reportStore;
    public final CrashSession session = new CrashSession();
    private String sessionId;

    public CrashReporter(File root) {
        this.root = root;
        WorkerExecutor executor = new WorkerExecutor();
        this.metaStore = new UserMetaStore(root, executor);
        this.reportStore = this.metaStore;
    }

    public synchronized String currentSessionId() {
        return this.sessionId;
    }

    public synchronized String openSession() {
        this.sessionId = UUID.randomUUID().toString().replace("-", "");
        this.metaStore.sessionId = this.sessionId;
        return this.sessionId;
    }

    public void writeSession(String sessionId, Boolean fatal) {
        File dir = new File(this.root, sessionId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, "end"))) {
            out.write((Boolean.TRUE.equals(fatal) ? "fatal" : "closed").getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // A session without an end marker is treated as still open; nothing else depends on it.
        }
        synchronized (this) {
            if (sessionId.equals(this.sessionId)) {
                this.sessionId = null;
            }
        }
    }
}
