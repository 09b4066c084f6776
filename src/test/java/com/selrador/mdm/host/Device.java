package com.selrador.mdm.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemProperties;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, done the way a device does it once Robolectric has created the
 * Application from the manifest: with no arguments it opens the HOME screen; otherwise, like
 * {@code am}, it starts a named activity or service or sends a broadcast, with string extras
 * given as key=value. It prints the view tree of the screen it reached and writes a screenshot.
 */
public final class Device {

    static final String PROVIDER = "com.selrador.mdm.core.provider";

    // What the start command's device runs: services by class, activities in the order started,
    // network callbacks that have heard of the network.
    private static final Map<String, Service> services = new HashMap<>();
    private static final List<Activity> activities = new ArrayList<>();
    private static final Set<ConnectivityManager.NetworkCallback> heard = new HashSet<>();
    private static int startId;

    private Device() {
    }

    /** Runs one start; returns the activity on screen, or null when the start opened none. */
    public static Activity start(String... args) throws Exception {
        Activity activity = open(args);
        shadowOf(Looper.getMainLooper()).idle();
        show(activity);
        return activity;
    }

    /**
     * The start command: the device provisioned as the ROM leaves it, the start, then for wait
     * seconds what the app starts runs, as Android runs it; the screen on top at the end is shown.
     */
    public static void run(long wait, String... args) throws Exception {
        provision();
        services.clear();
        activities.clear();
        heard.clear();
        Activity first = open(args);
        if (first != null) {
            activities.add(first);
        }
        long end = System.currentTimeMillis() + 1000L * wait;
        long then = System.currentTimeMillis();
        do {
            // Time passes on the device as it does here: delayed messages and frames come due.
            // The device's clock follows this one, since libraries (WorkManager's delays) reckon
            // in real time.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - then));
            then = now;
            networkUp();
            runStarted();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                show(activities.get(i));
                break;
            }
        }
    }

    /**
     * The device as the ROM leaves it: the build properties -Dstart.props="KEY=VALUE ..." names
     * (ro.custom.func names the project), the app (a platform-signed system app) its device owner,
     * external storage mounted (in Robolectric's sandbox), a network up with internet.
     */
    static void provision() {
        Application app = RuntimeEnvironment.getApplication();
        for (String prop : System.getProperty("start.props", "").trim().split("\\s+")) {
            int eq = prop.indexOf('=');
            if (eq > 0) {
                ShadowSystemProperties.override(prop.substring(0, eq), prop.substring(eq + 1));
            }
        }
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(MdmDeviceFunc.getInstance().getAdminComponent());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) {
            shadowOf(capabilities).addCapability(capability);
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // -Dstart.apps=PKG,PKG/ACTIVITY installs user apps; one with /ACTIVITY has that launcher entry.
        for (String name : System.getProperty("start.apps", "").split(",")) {
            if (!name.isEmpty()) {
                PackageInfo installed = new PackageInfo();
                installed.packageName = name.split("/")[0];
                shadowOf(app.getPackageManager()).installPackage(installed);
                ComponentName main = ComponentName.unflattenFromString(name);
                if (main != null) {
                    android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
                    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
                    shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
                }
            }
        }
    }

    /** Each network callback registered hears, once, of the network that is up, off the main thread as from ConnectivityManager. */
    private static void networkUp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            if (heard.add(callback)) {
                new Thread(() -> {
                    callback.onAvailable(network);
                    callback.onCapabilitiesChanged(network, capabilities);
                }, "ConnectivityThread").start();
            }
        }
    }

    /** Runs the services and activities of this app that its code has started since the last call. */
    private static void runStarted() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        Intent intent;
        while ((intent = shadow.getNextStartedService()) != null) {
            Class<?> cls = ownClass(intent);
            if (cls == null) {
                continue;
            }
            Service service = services.get(cls.getName());
            if (service == null) {
                System.out.println("Starting service " + cls.getName());
                services.put(cls.getName(), Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, ++startId).get());
            } else {
                service.onStartCommand(intent, 0, ++startId);
            }
        }
        while ((intent = shadow.getNextStartedActivity()) != null) {
            Class<?> cls = ownClass(intent);
            if (cls != null) {
                System.out.println("Starting activity " + cls.getName());
                activities.add(Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get());
            }
        }
    }

    /** The class of this app's component the intent names or resolves to; null for another app's. */
    private static Class<?> ownClass(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            return Class.forName(component.getClassName());
        } catch (ClassNotFoundException otherApp) {
            return null;
        }
    }

    private static Activity open(String... args) throws Exception {
        boot();
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + context.getClass().getName());
        String verb = args.length == 0 ? "home" : args[0];
        Intent intent = new Intent();
        for (int i = verb.equals("shell") || verb.equals("binder") ? args.length : 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq > 0) {
                intent.putExtra(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
        }
        Activity activity = null;
        switch (verb) {
            case "home": {
                intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
                ResolveInfo home = context.getPackageManager().resolveActivity(intent, 0);
                if (home == null) {
                    throw new IllegalStateException("no activity handles HOME");
                }
                activity = launch(Class.forName(home.activityInfo.name), intent);
                break;
            }
            case "activity":
                activity = launch(Class.forName(args[1]), intent);
                break;
            case "service": {
                Class<? extends Service> cls = Class.forName(args[1]).asSubclass(Service.class);
                intent.setClass(context, cls);
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
                break;
            }
            case "broadcast":
                intent.setAction(args[1]).setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                break;
            case "shell":
                System.out.print(shell(Arrays.copyOfRange(args, 1, args.length)));
                break;
            case "binder":
                // Another app's calls of the SDK and system binders, through transact (BinderCall).
                System.out.print(BinderCall.run(Arrays.copyOfRange(args, 1, args.length)));
                break;
            default:
                throw new IllegalArgumentException("usage: [activity|service CLASS | broadcast ACTION] [key=value ...] | shell ARGS... | binder CALLS...: " + Arrays.toString(args));
        }
        return activity;
    }

    private static void show(Activity activity) throws IOException {
        if (activity != null) {
            View root = activity.getWindow().getDecorView();
            print(root, "");
            screenshot(root, new File("target/screenshots/" + activity.getClass().getSimpleName() + ".png"));
        }
        // A dialog showing is a window of its own, above the activity's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View root = dialog.getWindow().getDecorView();
            print(root, "");
            screenshot(root, new File("target/screenshots/" + (activity == null ? "" : activity.getClass().getSimpleName() + "-") + "dialog.png"));
        }
    }

    /**
     * What Android does at process start and Robolectric leaves out: it creates the manifest's
     * content providers (Robolectric only on first use), and it creates a service that is bound
     * (Robolectric hands out only a binder it was given): Paho's MqttService, which the MQTT
     * client binds.
     */
    public static void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            // A library's static singleton outlives Robolectric's per-test Application: its second
            // start-up (WorkManager's) fails, and the first instance stays in use.
            try (ContentProviderClient client = app.getContentResolver().acquireContentProviderClient(provider.authority)) {
                client.getLocalContentProvider();
            } catch (RuntimeException again) {
                System.out.println("provider " + provider.name + ": " + again);
            }
        }
        Intent mqtt = new Intent().setClassName(app, MqttService.class.getName());
        Service service = Robolectric.buildService(MqttService.class, mqtt).create().get();
        // The client also starts it: that start reaches this instance.
        services.put(MqttService.class.getName(), service);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(mqtt, new ComponentName(app, MqttService.class), service.onBind(mqtt));
    }

    /**
     * Like `cmd mdm ARGS`: runs a shell command of the binder the app publishes as "mdm", reached
     * through its provider, and returns what the command wrote. The command writes to a file
     * rather than to the process's own stdout, which the test runner's channel does not show.
     */
    public static String shell(String... args) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bundle reply = context.getContentResolver().call(Uri.parse("content://" + PROVIDER), "binder", "mdm", null);
        Binder mdm = (Binder) reply.getBinder("binder");
        File out = File.createTempFile("shell", ".out");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            mdm.shellCommand(FileDescriptor.in, stream.getFD(), stream.getFD(), args, null, new ResultReceiver(null));
        }
        try {
            return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        } finally {
            out.delete();
        }
    }

    private static Activity launch(Class<?> cls, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void screenshot(View root, File file) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
