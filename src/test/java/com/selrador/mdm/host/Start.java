package com.selrador.mdm.host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: {@code mvn -q test -Dtest=Start -Dstart="ARGS"}. Robolectric boots
 * the process from the manifest, then {@link Device#start} does what the arguments say.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String args = System.getProperty("start", "").trim();
        // -Dstandins=true: the backend stand-in and an MQTT broker run in this JVM (StandIns).
        if (Boolean.getBoolean("standins")) {
            StandIns.start();
        }
        Device.start(args.isEmpty() ? new String[0] : args.split("\\s+"));
        // -Dstart.wait=SECONDS: the device keeps running that long, so server replies and pushed
        // commands are handled as they come.
        long end = System.currentTimeMillis() + 1000L * Long.getLong("start.wait", 0L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
