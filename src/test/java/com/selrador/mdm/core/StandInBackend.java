package com.selrador.mdm.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import standin.mdm.MdmBackend;

/**
 * The backend stand-in on a free port of this machine for one test, with mdm.server pointing the
 * app's server hosts at it; and the waits for what the app does off the main thread.
 */
public final class StandInBackend extends ExternalResource {
    private final TemporaryFolder data = new TemporaryFolder();
    public MdmBackend backend;

    @Override
    protected void before() throws Throwable {
        data.create();
        // No broker: these jobs only use the REST side.
        backend = new MdmBackend(data.getRoot(), "tcp://127.0.0.1:1").start(0);
        System.setProperty("mdm.server", "127.0.0.1:" + backend.port());
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("mdm.server");
        data.delete();
    }

    /** Runs the main looper until done holds; fails after five seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == 200) {
                throw new AssertionError("waited 5 s for a state that did not come");
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Whether the app started the service, waiting a while for it. */
    public static boolean started(Class<?> service) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200; i++) {
            for (Intent next; (next = app.getNextStartedService()) != null; ) {
                if (next.getComponent() != null && service.getName().equals(next.getComponent().getClassName())) {
                    return true;
                }
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }
}
