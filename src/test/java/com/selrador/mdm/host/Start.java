package com.selrador.mdm.host;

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
        Device.start(args.isEmpty() ? new String[0] : args.split("\\s+"));
    }
}
