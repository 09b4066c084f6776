package com.selrador.mdm.core.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

import app.network.api.ServerHosts;
import standin.mdm.MdmBackend;

/** The host's side of WorkManager in these tests: one process per test, and a way to wait for work. */
final class Works {

    private Works() {
    }

    /**
     * WorkManager and MdmManager keep their instance in a static, which outlives the Application of
     * an earlier test in this JVM: each test gets ones bound to its own Application, WorkManager set
     * up from the app's own configuration (what WorkManagerTestInitHelper does, which is not served).
     */
    static void freshProcess() {
        // MdmManager's back-end holds the context it was made with, so it is made again.
        ReflectionHelpers.setField(ReflectionHelpers.getStaticField(MdmManager.class, "INSTANCE"), "mInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // External storage is mounted, as on a device: OTA files land in the sandbox, not at /OTA.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    private static MdmBackend backend;

    /**
     * The server stand-in. The app's Retrofit client keeps the address it saw first, so one backend
     * serves every test in this JVM, on the port an earlier test may already have named.
     */
    static synchronized MdmBackend backend() throws IOException {
        if (backend == null) {
            String named = System.getProperty(ServerHosts.SERVER);
            File data = Files.createTempDirectory("backend").toFile();
            try {
                int port = named == null ? 0 : Integer.parseInt(named.substring(named.lastIndexOf(':') + 1));
                backend = new MdmBackend(data, "tcp://127.0.0.1:1").start(port);
            } catch (IOException | RuntimeException taken) {
                backend = new MdmBackend(data, "tcp://127.0.0.1:1").start(0);
            }
            System.setProperty(ServerHosts.SERVER, "127.0.0.1:" + backend.port());
        }
        return backend;
    }

    static WorkInfo.State run(Class<? extends ListenableWorker> worker) throws Exception {
        return run(worker, () -> { });
    }

    /** Enqueues the worker as the app would and waits until WorkManager has run it, doing the host's part meanwhile. */
    static WorkInfo.State run(Class<? extends ListenableWorker> worker, Runnable host) throws Exception {
        WorkManager workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        OneTimeWorkRequest request = OneTimeWorkRequest.from(worker);
        workManager.enqueue(request);
        UUID id = request.getId();
        return waitFor(() -> {
            host.run();
            WorkInfo info = workManager.getWorkInfoById(id).get();
            return info != null && info.getState().isFinished() ? info.getState() : null;
        });
    }

    interface Check<T> {
        T get() throws Exception;
    }

    /** Polls check (letting the main thread run between tries) until it gives a value; 10 s at most. */
    static <T> T waitFor(Check<T> check) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
