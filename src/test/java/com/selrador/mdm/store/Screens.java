package com.selrador.mdm.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.selrador.mdm.host.Device;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts store screens by intent, as Device.start does, and destroys them after the test: the
 * screens observe the app's static install manager and refresh controller, which outlive the test.
 */
final class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private boolean booted;

    /** Starts the activity with string extras given as key=value. */
    <T extends Activity> T start(Class<T> screen, String... extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        return start(screen, intent);
    }

    <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        if (!booted) {
            Device.boot();
            booted = true;
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }
}
