package com.selrador.mdm.host;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.IActivityController;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.input.InputManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TetheringManager;
import android.net.Uri;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.os.ResultReceiver;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.service.quicksettings.IQSService;
import android.service.quicksettings.IQSTileService;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.telecom.TelecomManager;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;

import com.selrador.mdm.core.impl.mdm.hook.MdmDeviceFunc;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDevicePolicyManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowFileObserver;
import org.robolectric.shadows.ShadowInputManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.Predicate;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import util.AppUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, done the way a device does it once Robolectric has created the
 * Application from the manifest: with no arguments it opens the HOME screen; otherwise, like
 * {@code am}, it starts a named activity or service or sends a broadcast, with extras given as
 * key=value (strings) or key:boolean|int|long=value. It prints the view tree of the screen it
 * reached and writes a screenshot.
 */
public final class Device {

    static final String PROVIDER = "com.selrador.mdm.core.provider";

    // What the start command's device runs: services by class, activities in the order started,
    // network callbacks that have heard of the network.
    private static final Map<String, Service> services = new HashMap<>();
    private static final List<Activity> activities = new ArrayList<>();
    private static final Set<ConnectivityManager.NetworkCallback> heard = new HashSet<>();
    private static int startId;
    private static final Set<View> surfaced = new HashSet<>();
    private static android.widget.Toast toastShown;
    private static long stepAt;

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
        if (first != null && !first.isFinishing()) {
            activities.add(first);
            front(first.getComponentName());
        }
        // -Dstart.then="STEP + STEP ...": what the user and the world do meanwhile, in order (step()).
        List<String> steps = new ArrayList<>();
        for (String step : System.getProperty("start.then", "").split(" \\+ ")) {
            if (!step.isBlank()) {
                steps.add(step.trim());
            }
        }
        long end = System.currentTimeMillis() + 1000L * wait;
        long then = System.currentTimeMillis();
        stepAt = 0;
        do {
            // Time passes on the device as it does here: delayed messages and frames come due.
            // The device's clock follows this one, since libraries (WorkManager's delays) reckon
            // in real time.
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - then));
            then = now;
            networkUp();
            runStarted();
            for (KeyEvent key; (key = Input.injected.poll()) != null; ) {
                System.out.println("Key injected by the app: " + key);
                press(key);
            }
            if (!steps.isEmpty() && System.currentTimeMillis() >= stepAt) {
                shadowOf(Looper.getMainLooper()).idle();
                step(steps.remove(0));
            }
            Thread.sleep(50);
        } while (System.currentTimeMillis() < Math.max(end, stepAt) || !steps.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        show(top());
    }

    /** The screen on top: the last activity started that is not finishing. */
    private static Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }

    /**
     * One step of -Dstart.then, done as the user or Android does it: wait N (N seconds pass first),
     * click ID|LABEL (also an options menu item), text ID|LABEL VALUE (a view of the screen or dialog on top), key CODE [REPEATS]
     * (pressed, or held to that auto-repeat), dial CODE (*#*#CODE#*#*), call NUMBER (a call rings),
     * setting global|secure|system NAME [VALUE] (without a value, a read), write PATH VALUE (a device
     * path), crash|anr PACKAGE (to the activity controller), activity CLASS|PACKAGE/CLASS,
     * broadcast ACTION [data=URI] [key=value ...], shell ARGS, tile CLASS (bound and tapped).
     */
    private static void step(String step) throws Exception {
        System.out.println("Step: " + step);
        Application app = RuntimeEnvironment.getApplication();
        String[] words = step.split("\\s+");
        String rest = words.length > 2 ? step.split("\\s+", 3)[2] : "";
        switch (words[0]) {
            case "wait":
                stepAt = System.currentTimeMillis() + 1000L * Long.parseLong(words[1]);
                break;
            case "scan": {
                // A code held in front of the camera of the scan view on top: its surface is there
                // (Android creates it), and the camera hands over one preview frame that shows the code.
                QRCodeView qr = (QRCodeView) find(top().getWindow().getDecorView(), QRCodeView.class::isInstance);
                if (surfaced.add(qr.ކ)) {
                    for (SurfaceHolder.Callback callback : shadowOf(qr.ކ).getFakeSurfaceHolder().getCallbacks()) {
                        callback.surfaceCreated(qr.ކ.getHolder());
                    }
                }
                BitMatrix matrix = new QRCodeWriter().encode(step.substring(5).trim(), BarcodeFormat.QR_CODE, 200, 200);
                Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
                for (int y = 0; y < 200; y++) {
                    for (int x = 0; x < 200; x++) {
                        code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                    }
                }
                Camera.Size size = qr.ޅ.getParameters().getPreviewSize();
                shadowOf(qr.ޅ).invokePreviewCallback(frame(code, size.width, size.height));
                break;
            }
            case "shell":
                System.out.print(shell(Arrays.copyOfRange(words, 1, words.length)));
                break;
            case "tile": {
                // The system UI binds the tile with its IQSService and a token, listens, and taps it.
                Binder system = new Binder();
                IQSService qs = (IQSService) Proxy.newProxyInstance(IQSService.class.getClassLoader(), new Class<?>[] {IQSService.class},
                        (proxy, method, params) -> method.getName().equals("asBinder") ? system
                                : method.getName().equals("getTile") ? new Tile() : method.getReturnType() == boolean.class ? false : null);
                system.attachInterface(qs, IQSService.Stub.DESCRIPTOR);
                Intent bind = new Intent(TileService.ACTION_QS_TILE).setClassName(app, words[1])
                        .putExtra(TileService.EXTRA_SERVICE, system).putExtra(TileService.EXTRA_TOKEN, new Binder());
                TileService service = (TileService) Robolectric.buildService(Class.forName(words[1]).asSubclass(Service.class), bind).create().get();
                services.put(words[1], service);
                IQSTileService tile = IQSTileService.Stub.asInterface(service.onBind(bind));
                tile.onStartListening();
                shadowOf(Looper.getMainLooper()).idle();
                tile.onClick(new Binder());
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("  tile " + new String[] {"unavailable", "inactive", "active"}[service.getQsTile().getState()]);
                break;
            }
            case "show":
                // The screen on top now, as at the end of the run.
                show(top());
                break;
            case "click":
            case "longclick": {
                // By id, or as a user taps (or holds) a label: the clickable view that holds the text.
                boolean hold = words[0].equals("longclick");
                String label = step.substring(words[0].length()).trim();
                // A number is a label (a list row "2"), though getIdentifier would take it for an id.
                View view = !words[1].matches("\\d+") && app.getResources().getIdentifier(words[1], "id", app.getPackageName()) != 0 ? view(words[1]) : labelled(label);
                if (view == null && !hold) {
                    // An item of the top screen's options menu, selected as its overflow popup selects a tapped one.
                    ActionMenuView bar = (ActionMenuView) find(top().getWindow().getDecorView(), ActionMenuView.class::isInstance);
                    Menu menu = bar == null ? null : bar.getMenu();
                    for (int i = 0; menu != null && i < menu.size(); i++) {
                        if (menu.getItem(i).isVisible() && label.equals(String.valueOf(menu.getItem(i).getTitle()))) {
                            menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                            return;
                        }
                    }
                    throw new IllegalArgumentException("no view or menu item shows \"" + label + "\"");
                }
                while (!(hold ? view.isLongClickable() : view.isClickable()) && view.getParent() instanceof View) {
                    if (!hold && view.getParent() instanceof AdapterView) {
                        // A row of a list (a menu panel's): the list takes the tap as its item's click.
                        AdapterView<?> list = (AdapterView<?>) view.getParent();
                        int position = list.getPositionForView(view);
                        list.performItemClick(view, position, list.getItemIdAtPosition(position));
                        return;
                    }
                    view = (View) view.getParent();
                }
                if (hold) {
                    view.performLongClick();
                } else {
                    view.performClick();
                }
                break;
            }
            case "text": {
                if (app.getResources().getIdentifier(words[1], "id", app.getPackageName()) != 0) {
                    ((TextView) view(words[1])).setText(rest);
                    break;
                }
                // A field by its hint, or the field after its label: the longest such start of the step, the rest its value.
                String typed = step.substring(5).trim();
                for (int end = typed.length(); (end = typed.lastIndexOf(' ', end - 1)) > 0; ) {
                    String label = typed.substring(0, end);
                    View field = null;
                    for (View window : windows()) {
                        View shown = find(window, view -> view instanceof TextView && view.isShown() && (label.equals(String.valueOf(((TextView) view).getHint()))
                                || label.equals(((TextView) view).getText().toString())));
                        field = shown instanceof EditText ? shown : shown == null ? null : after(window, shown);
                        if (field != null) {
                            break;
                        }
                    }
                    if (field != null) {
                        ((TextView) field).setText(typed.substring(end + 1));
                        return;
                    }
                }
                throw new IllegalArgumentException("no field for \"" + typed + "\"");
            }
            case "key": {
                int code = words[1].matches("\\d+") ? Integer.parseInt(words[1]) : KeyEvent.class.getField("KEYCODE_" + words[1]).getInt(null);
                long now = SystemClock.uptimeMillis();
                for (int repeat = 0; repeat <= (words.length > 2 ? Integer.parseInt(words[2]) : 0); repeat++) {
                    press(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_DOWN, code, repeat));
                }
                press(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, code, 0));
                break;
            }
            case "dial":
                // The dialer hands *#*#CODE#*#* to telephony, which broadcasts it under the new and the old action.
                send(new Intent("android.telephony.action.SECRET_CODE", Uri.parse("android_secret_code://" + words[1])));
                send(new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://" + words[1])));
                break;
            case "call":
                Telecom.ended = false;
                ring(TelephonyManager.CALL_STATE_RINGING, TelephonyManager.EXTRA_STATE_RINGING, words[1]);
                System.out.println("  call from " + words[1] + (Telecom.ended ? " ended by the app" : " rings on"));
                if (Telecom.ended) {
                    ring(TelephonyManager.CALL_STATE_IDLE, TelephonyManager.EXTRA_STATE_IDLE, null);
                }
                break;
            case "setting": {
                // As the settings provider: the value is stored, then its observers are told.
                ContentResolver resolver = app.getContentResolver();
                String name = words[2];
                if (words.length == 3) {
                    // Without a value, a read, as `settings get`.
                    System.out.println("  " + name + " = " + (words[1].equals("global") ? Settings.Global.getString(resolver, name)
                            : words[1].equals("secure") ? Settings.Secure.getString(resolver, name) : Settings.System.getString(resolver, name)));
                    break;
                }
                String value = rest.substring(name.length()).trim();
                Uri uri;
                if (words[1].equals("global")) {
                    Settings.Global.putString(resolver, name, value);
                    uri = Settings.Global.getUriFor(name);
                } else if (words[1].equals("secure")) {
                    Settings.Secure.putString(resolver, name, value);
                    uri = Settings.Secure.getUriFor(name);
                } else {
                    Settings.System.putString(resolver, name, value);
                    uri = Settings.System.getUriFor(name);
                }
                resolver.notifyChange(uri, null);
                shadowOf(Looper.getMainLooper()).idle();
                break;
            }
            case "write": {
                // The path is the device's, resolved as the app resolves it (under -Dstandin.fs.root).
                File file = new File(AppUtils.devicePath(words[1]));
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), (rest + "\n").getBytes(StandardCharsets.UTF_8));
                Inotify.closeWrite(file);
                System.out.println("  " + file + " = " + new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
                break;
            }
            case "crash":
            case "anr": {
                IActivityController controller = ActivityManagerShadow.controller();
                if (controller == null) {
                    System.out.println("  no activity controller is set");
                } else if (words[0].equals("crash")) {
                    System.out.println("  appCrashed -> " + controller.appCrashed(words[1], 4321, "java.lang.RuntimeException", "crash",
                            System.currentTimeMillis(), "java.lang.RuntimeException: crash\n\tat " + words[1] + ".Main.onCreate(Main.java:1)\n"));
                } else {
                    System.out.println("  appNotResponding -> " + controller.appNotResponding(words[1], 4321, "ANR in " + words[1]));
                }
                break;
            }
            case "activity":
            case "broadcast": {
                Intent intent = new Intent();
                for (int i = 2; i < words.length; i++) {
                    if (words[i].startsWith("data=")) {
                        intent.setData(Uri.parse(words[i].substring(5)));
                    } else {
                        extra(intent, words[i]);
                    }
                }
                if (words[0].equals("broadcast")) {
                    send(intent.setAction(words[1]));
                    break;
                }
                ComponentName component = words[1].contains("/") ? ComponentName.unflattenFromString(words[1]) : new ComponentName(app, words[1]);
                intent.setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ownClass(intent) != null) {
                    // Started as the launcher starts it: the activity manager asks the controller first (ActivityManagerShadow).
                    app.startActivity(intent);
                } else if (ActivityManagerShadow.controller() == null || ActivityManagerShadow.controller().activityStarting(intent, component.getPackageName())) {
                    // Another app's activity, which this host cannot run: the activity manager still asks the controller, and puts it in front.
                    front(component);
                } else {
                    System.out.println("  activityStarting -> false");
                }
                break;
            }
            default:
                // The world's events (battery, location, bond, hotspot, sms) and other apps' binder and provider calls (World).
                if (!World.step(words, rest)) {
                    throw new IllegalArgumentException("unknown step: " + step);
                }
        }
    }

    /** A view of a floating window, the dialog or the screen on top, by its resource entry name. */
    private static View view(String id) {
        Application app = RuntimeEnvironment.getApplication();
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        for (View window : windows()) {
            if (window.findViewById(res) != null) {
                return window.findViewById(res);
            }
        }
        throw new IllegalArgumentException("no view #" + id + " on screen");
    }

    /** The view of a floating window, the dialog or the screen on top that shows the text; null if none does. */
    private static View labelled(String text) {
        for (View window : windows()) {
            View found = find(window, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first field of the window that comes after the label, in the order of the tree. */
    private static View after(View window, View label) {
        boolean[] passed = {false};
        return find(window, view -> {
            passed[0] |= view == label;
            return passed[0] && view instanceof EditText && view.isShown();
        });
    }

    /** The windows on screen, the topmost first: the app's floating windows, a dialog showing, the screen on top. */
    private static List<View> windows() {
        List<View> windows = floats();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            windows.add(top().getWindow().getDecorView());
        }
        return windows;
    }

    /** The windows the app adds through WindowManager over its screens and dialogs (floats, panels), the last added first. */
    private static List<View> floats() {
        WindowManager manager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        List<View> floats = new ArrayList<>();
        for (View window : ((ShadowWindowManagerImpl) shadowOf(manager)).getViews()) {
            if (window.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) window.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW) {
                floats.add(0, window);
            }
        }
        return floats;
    }

    /** The first view of the tree that matches. */
    private static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A broadcast from the system: also to the manifest receivers whose filter has data, which Robolectric leaves out. */
    private static void send(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (intent.getData() != null) {
            for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
                ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, intent);
            }
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Telephony tells its listeners and callbacks of the call state, and apps that may read it the number. */
    private static void ring(int state, String extra, String number) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, extra).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A key as the input dispatcher delivers it: first to the accessibility services that filter
     * keys (this app's, when running or enabled in the settings; the system binds it then), then,
     * unless one took it, to the window on top.
     */
    private static void press(KeyEvent event) throws Exception {
        for (AccessibilityService service : accessibility()) {
            if ((boolean) ReflectionHelpers.callInstanceMethod(AccessibilityService.class, service,
                    "onKeyEvent", ReflectionHelpers.ClassParameter.from(KeyEvent.class, event))) {
                return;
            }
        }
        if (top() != null) {
            // Through the window, as the input dispatcher delivers it (AppCompat opens the options menu on MENU there).
            top().getWindow().getDecorView().dispatchKeyEvent(event);
        }
    }

    /** This app's accessibility services that run, or are enabled in the settings (the system binds them then). */
    private static List<AccessibilityService> accessibility() {
        Application app = RuntimeEnvironment.getApplication();
        String enabled = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        for (String name : enabled == null ? new String[0] : enabled.split(":")) {
            ComponentName component = ComponentName.unflattenFromString(name);
            Class<?> cls = component == null ? null : ownClass(new Intent().setComponent(component));
            if (cls != null && !services.containsKey(cls.getName())) {
                System.out.println("Binding accessibility service " + cls.getName());
                services.put(cls.getName(), Robolectric.buildService(cls.asSubclass(Service.class)).create().get());
            }
        }
        List<AccessibilityService> running = new ArrayList<>();
        for (Service service : services.values()) {
            if (service instanceof AccessibilityService) {
                running.add((AccessibilityService) service);
            }
        }
        return running;
    }

    /**
     * An activity comes to the front: the activity manager makes it the running task's top, and the
     * accessibility manager tells each accessibility service that runs of the new window.
     */
    private static void front(ComponentName component) {
        System.out.println("  in front: " + component.flattenToShortString());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = component;
        task.baseActivity = component;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
        for (AccessibilityService service : accessibility()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            event.setPackageName(component.getPackageName());
            event.setClassName(component.getClassName());
            service.onAccessibilityEvent(event);
        }
    }

    /**
     * The device as the ROM leaves it: the build properties -Dstart.props="KEY=VALUE ..." names
     * (ro.custom.func names the project), the app (a platform-signed system app) its device owner,
     * external storage mounted (in Robolectric's sandbox), a network up with internet, the device's
     * root with its nodes, storage with room, the user apps -Dstart.apps names.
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
        permissions();
        // A system app granted SYSTEM_ALERT_WINDOW, which it asks for: it may float windows over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The ROM's contacts provider, which pushed contacts go to.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // A back camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Sounds play (Robolectric's MediaPlayer needs to be told each source's length). Each lasts a
        // minute: Robolectric's player schedules a looping sound's restart twice, so its events
        // double each time round, and a ring of a second would swamp the main looper within the call.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Location on, and the SMS provider.
        World.provision();
        // A battery, charged to 80%.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A SIM on a network, in service with a fair LTE signal, as the radio reports it to listeners.
        ServiceState service = new ServiceState();
        service.setOperatorName("Test Network", "TestNet", "00101");
        shadowOf(app.getSystemService(TelephonyManager.class)).setServiceState(service);
        CellSignalStrengthLte lte = new CellSignalStrengthLte(-70, -100, -10, 10, 15, 1);
        lte.updateLevel(null, null);
        shadowOf(app.getSystemService(TelephonyManager.class)).setSignalStrength(new SignalStrength(new CellSignalStrengthCdma(),
                new CellSignalStrengthGsm(), new CellSignalStrengthWcdma(), new CellSignalStrengthTdscdma(), lte, new CellSignalStrengthNr()));
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int capability : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN, NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) {
            shadowOf(capabilities).addCapability(capability);
        }
        // The app's callbacks hear of the network from networkUp alone, once and off the main thread;
        // Robolectric's own notice of these capabilities (and of Wi-Fi's later) would run them again on the main looper.
        System.setProperty("robolectric.notifyCapabilityChanges", "false");
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The hotspot's settings (its name and key); the loopback interface plays its network (the QR's serverIp).
        app.getSystemService(WifiManager.class).setSoftApConfiguration(new SoftApConfiguration.Builder().setSsid("AndroidAP")
                .setPassphrase("androidap80", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build());
        if (System.getProperty("standin.ap.interface") == null) {
            try {
                System.setProperty("standin.ap.interface", java.net.NetworkInterface.getByInetAddress(java.net.InetAddress.getLoopbackAddress()).getName());
            } catch (java.net.SocketException e) {
                throw new IllegalStateException(e);
            }
        }
        // The device's root: -Dstandin.fs.root, or else a fresh folder under target/, with the nodes the ROM
        // gives (the torch, which the flash policy watches, off).
        String root = System.getProperty("standin.fs.root", "");
        if (root.isEmpty()) {
            root = new File("target/device").getAbsolutePath();
            System.setProperty("standin.fs.root", root);
            try (java.util.stream.Stream<java.nio.file.Path> old = Files.exists(new File(root).toPath()) ? Files.walk(new File(root).toPath()) : java.util.stream.Stream.empty()) {
                old.sorted(Collections.reverseOrder()).forEach(path -> path.toFile().delete());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        File torch = new File(AppUtils.devicePath("/sys/devices/virtual/misc/mgpio/torch"));
        torch.getParentFile().mkdirs();
        if (!torch.exists()) {
            try {
                Files.write(torch.toPath(), "0\n".getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Storage with room: 32 GB of data partition (which holds the emulated external storage), 20 GB free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8 << 20, 5 << 20, 5 << 20);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 8 << 20, 5 << 20, 5 << 20);
        // -Dstart.apps=PKG,PKG/ACTIVITY installs user apps, each from its APK (asking for INTERNET, as most
        // apps do); one with /ACTIVITY has that launcher entry.
        for (String name : System.getProperty("start.apps", "").split(",")) {
            if (!name.isEmpty()) {
                File apk = apk(name.split("/")[0]);
                PackageInfo installed = app.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.GET_PERMISSIONS);
                installed.applicationInfo.sourceDir = apk.getPath();
                installed.applicationInfo.publicSourceDir = apk.getPath();
                PackageInstallerShadow.add(installed);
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

    /**
     * The framework's permissions as its manifest (Debian's framework-res) declares them, so that
     * CAMERA, READ_CONTACTS and the like resolve as dangerous; Robolectric knows only a few.
     */
    public static void permissions() {
        PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
        for (PermissionInfo permission : manager.getPackageArchiveInfo("/usr/share/android-framework-res/framework-res.apk", PackageManager.GET_PERMISSIONS).permissions) {
            shadowOf(manager).addPermissionInfo(permission);
        }
    }

    /**
     * The device's ids: its serial (the build property ro.serialno), two IMEIs
     * (-Dstart.imei=IMEI1,IMEI2) and, when given, a MEID (-Dstart.meid). The mdmId is the first IMEI.
     */
    public static void ids() {
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        ShadowBuild.setSerial(android.os.SystemProperties.get("ro.serialno", "R5A0000001"));
        String[] imeis = System.getProperty("start.imei", "860000000000017,860000000000025").split(",");
        for (int slot = 0; slot < imeis.length; slot++) {
            shadowOf(telephony).setImei(slot, imeis[slot].isEmpty() ? null : imeis[slot]);
        }
        shadowOf(telephony).setMeid(System.getProperty("start.meid"));
    }

    /** The APK of an installed app, /data/app/PACKAGE/base.apk: a manifest that asks for INTERNET, built by aapt. */
    private static File apk(String packageName) {
        File apk = new File(AppUtils.devicePath("/data/app/" + packageName + "/base.apk"));
        File manifest = new File(apk.getParentFile(), "AndroidManifest.xml");
        try {
            apk.getParentFile().mkdirs();
            Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                    + "\" android:versionCode=\"1\" android:versionName=\"1.0\">\n  <uses-sdk android:minSdkVersion=\"21\" android:targetSdkVersion=\"34\" />\n"
                    + "  <uses-permission android:name=\"android.permission.INTERNET\" />\n  <application />\n</manifest>\n").getBytes(StandardCharsets.UTF_8));
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                    "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
            if (aapt.waitFor() != 0) {
                throw new IOException("aapt failed for " + packageName);
            }
            manifest.delete();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return apk;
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
            // One that stopped itself is gone: a new start creates it again, as Android does.
            if (service == null || shadowOf(service).isStoppedBySelf()) {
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
                Activity activity = launch(cls, intent);
                if (!activity.isFinishing()) {
                    activities.add(activity);
                    front(activity.getComponentName());
                }
            } else {
                // Another app's activity the app launches (the kiosk app): not run here, but in front all the same.
                ResolveInfo other = app.getPackageManager().resolveActivity(intent, 0);
                if (other != null) {
                    front(new ComponentName(other.activityInfo.packageName, other.activityInfo.name));
                }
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
            extra(intent, args[i]);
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
                // Another app's calls of the binders the app publishes, through transact (BinderCall).
                System.out.print(BinderCall.run(Arrays.copyOfRange(args, 1, args.length)));
                break;
            case "provider":
                // provider call METHOD [ARG], as Settings calls the app's provider.
                System.out.print(World.provider(args[2], args.length > 3 ? String.join(" ", Arrays.copyOfRange(args, 3, args.length)) : null));
                break;
            default:
                throw new IllegalArgumentException("usage: [activity|service CLASS | broadcast ACTION] [key=value ...] | shell ARGS... | binder CALLS... | provider call METHOD [ARG]: " + Arrays.toString(args));
        }
        return activity;
    }

    /** An extra given as key=value, a string, or key:boolean|int|long=value, of that type (as am's --ez, --ei, --el). */
    private static void extra(Intent intent, String word) {
        int eq = word.indexOf('=');
        if (eq <= 0) {
            return;
        }
        String[] key = word.substring(0, eq).split(":", 2);
        String value = word.substring(eq + 1);
        switch (key.length == 2 ? key[1] : "string") {
            case "boolean":
                intent.putExtra(key[0], Boolean.parseBoolean(value));
                break;
            case "int":
                intent.putExtra(key[0], Integer.parseInt(value));
                break;
            case "long":
                intent.putExtra(key[0], Long.parseLong(value));
                break;
            default:
                intent.putExtra(word.substring(0, eq), value);
        }
    }

    private static void show(Activity activity) throws IOException {
        // A toast is printed once: the next show prints only a newer one.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toastShown) {
            toastShown = ShadowToast.getLatestToast();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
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
        // A floating window is one more, above both.
        for (View window : floats()) {
            print(window, "");
            screenshot(window, new File("target/screenshots/float-" + window.getTag() + ".png"));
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

    /** Launched as the ActivityThread does: one that finishes in onCreate goes no further and is destroyed. */
    private static Activity launch(Class<?> cls, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), cls.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).create();
        return controller.get().isFinishing() ? controller.destroy().get() : controller.start().postCreate(null).resume().visible().topActivityResumed(true).get();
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

    /** An NV21 preview frame whose grey plane shows the bitmap (black and white), scaled to fit: a camera's view of it. */
    public static byte[] frame(Bitmap image, int width, int height) {
        int side = Math.min(width, height);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0x80);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x < side && y < side
                        && (image.getPixel(x * image.getWidth() / side, y * image.getHeight() / side) & 0xff) < 0x80;
                nv21[y * width + x] = (byte) (dark ? 0 : 0xff);
            }
        }
        return nv21;
    }

    /** The input manager: a key the app injects (a system app may) goes the way of a pressed key. */
    @Implements(InputManager.class)
    public static class Input extends ShadowInputManager {
        static final Queue<KeyEvent> injected = new ConcurrentLinkedQueue<>();

        @Implementation
        @Override
        protected boolean injectInputEvent(InputEvent event, int mode) {
            if (event instanceof KeyEvent) {
                injected.add((KeyEvent) event);
            }
            return true;
        }
    }

    /**
     * Tethering brings the Wi-Fi hotspot up or down, as the system's tethering service does: the
     * WIFI_AP_STATE_CHANGED broadcast (13 enabled, 11 disabled), then the caller's callback.
     * Robolectric has no tethering service.
     */
    @Implements(TetheringManager.class)
    public static class Tethering {
        public static volatile boolean on;

        @Implementation
        protected void startTethering(int type, Executor executor, TetheringManager.StartTetheringCallback callback) {
            on = true;
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 13));
            executor.execute(callback::onTetheringStarted);
        }

        @Implementation
        protected void stopTethering(int type) {
            on = false;
            RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent("android.net.wifi.WIFI_AP_STATE_CHANGED").putExtra("wifi_state", 11));
        }
    }

    /** WifiManager reports the hotspot's state as tethering left it (Robolectric's keeps none). */
    @Implements(WifiManager.class)
    public static class Hotspot extends WifiManagerShadow {
        @Implementation
        protected boolean isWifiApEnabled() {
            return Tethering.on;
        }

        @Implementation
        protected int getWifiApState() {
            return Tethering.on ? 13 : 11;
        }
    }

    /**
     * A device owner's grant state for another app grants or revokes that app's runtime permission,
     * as the system's permission controller does (false when the app doesn't ask for it);
     * Robolectric's only records it.
     */
    @Implements(DevicePolicyManager.class)
    public static class Grants extends ShadowDevicePolicyManager {
        @Implementation
        @Override
        protected boolean setPermissionGrantState(ComponentName admin, String packageName, String permission, int state) {
            boolean set = super.setPermissionGrantState(admin, packageName, permission, state);
            PackageManager manager = RuntimeEnvironment.getApplication().getPackageManager();
            try {
                if (state == DevicePolicyManager.PERMISSION_GRANT_STATE_GRANTED) {
                    manager.grantRuntimePermission(packageName, permission, android.os.Process.myUserHandle());
                } else if (state == DevicePolicyManager.PERMISSION_GRANT_STATE_DENIED) {
                    manager.revokeRuntimePermission(packageName, permission, android.os.Process.myUserHandle());
                }
            } catch (SecurityException notAsked) {
                return false;
            }
            return set;
        }
    }

    /** Telecom ends the ringing call when the app (holding ANSWER_PHONE_CALLS) asks. */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        static volatile boolean ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended = true;
            return true;
        }
    }

    /**
     * The FileObservers that watch, so a write tells them CLOSE_WRITE as Android's inotify does;
     * Robolectric's watcher (java.nio's WatchService) reports only MODIFY.
     */
    @Implements(FileObserver.class)
    public static class Inotify extends ShadowFileObserver {
        static final Map<FileObserver, Inotify> watching = new ConcurrentHashMap<>();
        @RealObject
        private FileObserver real;
        private List<File> files;
        private int mask;

        @Implementation
        @Override
        protected void __constructor__(String path, int mask) {
            __constructor__(Arrays.asList(new File(path)), mask);
        }

        @Implementation
        @Override
        protected void __constructor__(List<File> files, int mask) {
            this.files = files;
            this.mask = mask;
            super.__constructor__(files, mask);
        }

        @Implementation
        @Override
        protected synchronized void startWatching() throws IOException {
            super.startWatching();
            watching.put(real, this);
        }

        @Implementation
        @Override
        protected void stopWatching() {
            watching.remove(real);
            super.stopWatching();
        }

        /** A write to the file was closed: each observer of it, or of its folder, hears it on its own thread. */
        static void closeWrite(File file) throws InterruptedException {
            for (Map.Entry<FileObserver, Inotify> observer : watching.entrySet()) {
                if ((observer.getValue().mask & FileObserver.CLOSE_WRITE) == 0) {
                    continue;
                }
                for (File watched : observer.getValue().files) {
                    if (watched.getAbsoluteFile().equals(file.getAbsoluteFile()) || watched.getAbsoluteFile().equals(file.getAbsoluteFile().getParentFile())) {
                        String name = watched.isDirectory() ? file.getName() : null;
                        Thread thread = new Thread(() -> observer.getKey().onEvent(FileObserver.CLOSE_WRITE, name), "FileObserver");
                        thread.start();
                        thread.join();
                    }
                }
            }
        }
    }
}
