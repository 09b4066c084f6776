/*
 * Writes crash-session data as UTF-8 text files under root/<session>/: the user id to "user", the
 * custom keys to "keys" and each event to a file of its own. writeUserId and writeKeys target the
 * current sessionId and write nothing while it is null, while persistEvent writes to the session
 * named in the event. Each write replaces the whole file of that name.
 */
package metadata;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import crashlog.SessionEvent;
import dispatch.CustomKeys;
import dispatch.WorkerExecutor;

/**
 * Writes a crash session's user id, custom keys and events to files in the session's folder.
 * userIdRef is marked while the id has changed and is not written yet.
 */
public final class UserMetaStore {
    public final File root;
    public final WorkerExecutor executor;
    /**
     * Starts with no id and no mark, so writeUserId does nothing until a change marks it.
     */
    public final AtomicMarkableReference<String> userIdRef = new AtomicMarkableReference<>(null, false);
    public final CustomKeys customKeys;
    public volatile String sessionId;

    public UserMetaStore(File root, WorkerExecutor executor) {
        this.root = root;
        this.executor = executor;
        this.customKeys = new CustomKeys(this);
    }

    /** Writes the user id if it changed since the last write. */
    public void writeUserId() {
        String userId;
        // Reading the id and clearing the mark under one lock means that two callers cannot both
        // write the same change. The file write itself runs after the lock is released.
        synchronized (this.userIdRef) {
            if (!this.userIdRef.isMarked()) {
                return;
            }
            userId = this.userIdRef.getReference();
            this.userIdRef.set(userId, false);
        }
        // A null id is written as an empty file, so an earlier id on disk is overwritten rather
        // than kept.
        write("user", userId == null ? "" : userId);
    }

    public void writeKeys(Map<String, String> keys) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : keys.entrySet()) {
            // Each entry becomes one line, so {a=1, b=2} gives "a=1\nb=2\n", in the map's
            // iteration order.
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        write("keys", text.toString());
    }

    public void persistEvent(Throwable exception, Thread thread, String type, SessionEvent event, boolean fatal) {
        StringWriter trace = new StringWriter();
        exception.printStackTrace(new PrintWriter(trace));
        // The header line is the type, the timestamp and the thread name, plus " fatal" for a
        // fatal event. The stack trace follows it.
        String text = type + ' ' + event.timestampSeconds + ' ' + thread.getName() + (fatal ? " fatal\n" : "\n") + trace;
        // The nano-time suffix keeps two events in the same second from overwriting each other's
        // file.
        writeTo(event.sessionId, "event_" + event.timestampSeconds + "_" + System.nanoTime(), text);
    }

    private void write(String name, String text) {
        // The volatile field is read once, so the null check and the write use the same session.
        String session = this.sessionId;
        if (session != null) {
            writeTo(session, name, text);
        }
    }

    private void writeTo(String session, String name, String text) {
        File dir = new File(this.root, session);
        // If the folder neither exists nor can be created, the write is dropped without a log
        // line.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not write " + name, e);
        }
    }
}
