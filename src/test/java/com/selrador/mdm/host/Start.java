package com.selrador.mdm.host;

import com.selrador.mdm.core.impl.mdm.manager.MdmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowSystemProperties;

import java.lang.reflect.Method;

/**
 * The README's start command: {@code mvn -q test -Dtest=Start -Dstart="ARGS"}. Robolectric boots
 * the process from the manifest, then {@link Device#start} does what the arguments say.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// What the device does with -Dstart.then's steps: inotify's CLOSE_WRITE, injected keys, ending a call;
// the hotspot that tethering brings up; the location service's proximity alerts; installs and uninstalls that complete;
// a device owner's permission grants that reach the app.
@Config(shadows = {Device.Inotify.class, Device.Input.class, Device.Telecom.class, Device.Tethering.class, Device.Hotspot.class, World.Fences.class,
        PackageInstallerShadow.class, PackageInstallerShadow.Session.class, PackageInstallerShadow.Deleter.class, Device.Grants.class})
public class Start {

    @Test
    public void start() throws Exception {
        String args = System.getProperty("start", "").trim();
        // The device's ids (its mdmId among them) are there before the backend is told of it.
        Device.ids();
        // -Dstandins=true: the backend stand-in and an MQTT broker run in this JVM (StandIns).
        if (Boolean.getBoolean("standins")) {
            StandIns.start();
            // -Dstandins.company=ID: the backend knows this device, registered under that company.
            String company = System.getProperty("standins.company");
            if (company != null) {
                StandIns.backend.register(MdmManager.getInstance().getMdmId(), company);
            }
        }
        // -Dstart.wait=SECONDS: the device keeps running that long, so server replies and pushed
        // commands are handled as they come.
        Device.run(Long.getLong("start.wait", 0L), args.isEmpty() ? new String[0] : args.split("\\s+"));
    }

    /** The device's build properties (-Dstart.props) are set before the Application starts, as on a device. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws InitializationError {
            super(test);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Method override = sandbox.bootstrappedClass(ShadowSystemProperties.class).getMethod("override", String.class, String.class);
            for (String prop : System.getProperty("start.props", "").trim().split("\\s+")) {
                int eq = prop.indexOf('=');
                if (eq > 0) {
                    override.invoke(null, prop.substring(0, eq), prop.substring(eq + 1));
                }
            }
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }
}
