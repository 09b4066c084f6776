/*
 * Holds two untyped slots, first and second, whose meaning depends on which constructor or method
 * filled them; each method casts them back to the types it expects. In float-window use, first is
 * a Context and second a FloatConfig: the setters edit the config, requestPermissionAndShow checks
 * layout and overlay permission, and showFloatWindow creates the window and registers it by tag in
 * FloatManager.floatWindows. acquireLock stores a FileChannel and FileLock, and releaseLock must
 * later free them. Other methods treat the slots as a BitMatrix for point geometry along lines, as
 * HTTP callback targets, as analytics receivers, or as a component factory.
 */
package app.identifier;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.lzf.easyfloat.data.FloatConfig;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import app.activity.ActivityTracker;
import app.activity.LifecycleDispatchTask;
import app.analytics.EventReceiver;
import kotlin.jvm.internal.Intrinsics;
import app.component.ComponentConfig;
import app.component.ComponentProvider;
import app.component.ContextComponent;
import app.events.EventForwarder;
import app.fetch.CallbackExecutor;
import app.fetch.FetchResult;
import app.floatholder.FloatHolder;
import app.floatwindow2.FloatManager;
import app.floatwindow2.FloatViewHolder;
import app.gesture.Level1GestureDetector;
import com.google.zxing.ResultPoint;
import app.handler.LockHolder;
import app.inject.InstanceProvider;
import app.layout.ActivityScope;
import com.google.zxing.common.BitMatrix;
import app.meizu.FloatWindowPermissionFragment;
import com.google.android.gms.internal.measurement.KeyMapDao;
import call.HttpCallback;
import retrofit2.Response;
import call.HttpCall;
import retrofit2.Call;
import permission.ParcelReader;
import kotlin.Pair;

public class FloatWindowHelper
        implements com.google.android.gms.internal.measurement.u791_2, retrofit2.Callback, InstanceProvider {

    /**
     * Declared volatile so that the double-checked locking in getInstance sees a fully built
     * object.
     */
    public static volatile FloatWindowHelper instance;

    /**
     * Its runtime type is set by whoever built this object, e.g. a Context, FileChannel,
     * BitMatrix, HttpCallback or KeyMapDao; a cast in the wrong role throws ClassCastException.
     */
    public Object first;
    public Object second;

    /**
     * 悬浮窗
     * FloatWindow
     *
     * @param context Android 运行环境
     * @param o       6：创建悬浮窗配置；其他：使用应用上下文与解析得到的值
     */
    public FloatWindowHelper(Context context, int o) {
        // Only mode 6 builds float-window state; any other value, including the 0 passed by
        // getInstance, takes the default branch.
        switch (o) {
            case 6: {
                Intrinsics.checkNotNullParameter(context, "activity");
                first = context;
                second = new FloatConfig(null, null, null, false, false, false, false, false, false, null, null, false,
                        false, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, false, false, 0,
                        536870911, null);
                break;
            }
            default: {
                // The application context is stored, so the long-lived singleton never keeps an
                // Activity alive.
                first = context.getApplicationContext();
                second = ValueResolver.resolve(StringDecoder.decode("RYW1hcF9kZXZpY2VfYWRpdQ"));
                break;
            }
        }
    }

    /**
     * 获取实例
     * get instance
     *
     * @param context Android 运行环境
     *
     * @return 单例
     *         single
     */
    public static FloatWindowHelper getInstance(Context context) {
        // The first check skips locking once the instance exists; the second check inside the lock
        // stops two racing threads from each building one.
        if (instance == null) {
            synchronized (FloatWindowHelper.class) {
                if (instance == null) {
                    instance = new FloatWindowHelper(context, 0);
                }
            }
        }
        return instance;
    }

    /**
     * 以两个对象构造
     */
    public FloatWindowHelper(Object first, Object second) {
        // Lets callers such as acquireLock pair any two objects without going through the mode
        // switch.
        this.first = first;
        this.second = second;
    }

    public FloatWindowHelper() {}

    /**
     * 创建并获取跨进程文件锁，失败时返回 null
     */
    public static FloatWindowHelper acquireLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            // The lock file sits in the app's files directory, so every process of the app opens
            // the same path and is serialized by the one lock.
            channel = (new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw")).getChannel();
            // FileChannel.lock() blocks until an exclusive lock on the whole file is granted.
            lock = channel.lock();
            return new FloatWindowHelper(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // Whatever was opened before the failure is freed, the lock first and then the
            // channel, so nothing leaks.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            // A null result means the caller goes on without the lock and must not call
            // releaseLock.
            return null;
        }
    }

    /**
     * 将点沿远离 (centerX, centerY) 的方向各移动一个单位
     */
    public static ResultPoint moveAway(ResultPoint point, float centerX, float centerY) {
        float x = point.getX();
        // Example: point (3, 7) with centre (5, 5) becomes (2, 8); a coordinate equal to the
        // centre moves in the positive direction.
        float newX = x < centerX ? x - 1.0F : x + 1.0F;
        float y = point.getY();
        float newY = y < centerY ? y - 1.0F : y + 1.0F;
        return new ResultPoint(newX, newY);
    }

    /**
     * 从 from 向 to 前进总距离的 1/(steps + 1)
     */
    public static ResultPoint stepToward(ResultPoint from, ResultPoint to, int steps) {
        float toX = to.getX();
        float fromX = from.getX();
        // With steps 0 the divisor is 1 and the result is to itself; from (0, 0) to (9, 3) with
        // steps 2 gives (3, 1).
        float divisor = steps + 1;
        float toY = to.getY();
        float fromY = from.getY();
        return new ResultPoint(fromX + (toX - fromX) / divisor, fromY + (toY - fromY) / divisor);
    }

    @Override
    public Object get() {
        // first is a LockHolder whose lock field holds the Context, and second supplies the
        // config; each call builds a new ContextComponent.
        Context context = (Context) ((LockHolder) first).lock;
        Object arrayCompat2 = ((ComponentProvider) second).get();
        return new ContextComponent(context, (ComponentConfig) arrayCompat2);
    }

    /**
     * The throwable is handed to the call's callbackExecutor, so the HttpCallback runs on that
     * executor and not on the thread that reported the failure; the final int tag differs from the
     * one in onResponse.
     */
    @Override
    public void onFailure(Call value, Throwable throwable) {
        ((HttpCall) second).callbackExecutor.execute(new org.webrtc.u560(this, (HttpCallback) first, throwable, 16));
    }

    /**
     * Like onFailure, but it passes the Response with a different int tag.
     */
    @Override
    public void onResponse(Call value, Response o) {
        ((HttpCall) second).callbackExecutor.execute(new org.webrtc.u560(this, (HttpCallback) first, o, 15));
    }

    /**
     * 悬浮窗
     * FloatWindow
     * 已知的初始化、布局和上下文错误会抛出异常，其余错误被忽略
     *
     * @param msg 错误信息
     *            Error
     */
    public void failWith(String msg) {
        try {
            FloatConfig config = (FloatConfig) second;
            config.getCallbacks();
            config.getFloatCallbacks();
            Intrinsics.checkNotNullParameter(msg.toString(), "msg");
            // The hash only narrows the candidates; equals then confirms the exact text, so only
            // these three messages throw and any other message returns normally.
            int hashCode = msg.hashCode();
            if (hashCode != 324317221
                    ? hashCode != 832581388
                    ? hashCode == 952571600
                    && msg.equals("Uninitialized exception. You need to initialize in the application.")
                    : msg.equals("No layout exception. You need to set up the layout file.")
                    : msg.equals("Context exception. Activity float need to pass in a activity context.")) {
                throw new Exception(msg);
            }
        } catch (Throwable thrown) {
            // The checked Exception leaves through sneakyThrow, so failWith needs no throws clause
            // while callers still receive the original exception.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 显示悬浮窗
     * Show FloatWindow
     */
    public void showFloatWindow() {
        ConcurrentHashMap registeredWindows = FloatManager.floatWindows;
        Context context = (Context) first;
        Intrinsics.checkNotNullParameter(context, "context");
        FloatConfig config = (FloatConfig) second;
        Intrinsics.checkNotNullParameter(config, "config");
        String floatTag = config.getFloatTag();
        // A missing tag becomes "default", so every untagged window shares one key and showing a
        // second one does nothing.
        config.setFloatTag(floatTag == null ? "default" : floatTag);
        ConcurrentHashMap floatWindows = FloatManager.floatWindows;
        String tag = config.getFloatTag();
        Intrinsics.checkNotNull(tag);
        // A tag already in the map skips creation entirely.
        if (!floatWindows.containsKey(tag)) {
            FloatViewHolder holder = new FloatViewHolder(context, config);
            FloatHolder floatHolder = new FloatHolder();
            floatHolder.config = config;
            floatHolder.viewHolder = holder;
            // Only the current-activity pattern needs an attached activity window; other patterns
            // go straight to createWindow.
            if (config.getShowPattern() == ActivityScope.CURRENT_ACTIVITY) {
                Activity activity = null;
                Activity currentActivity;
                if (context instanceof Activity) {
                    currentActivity = (Activity) context;
                } else {
                    // The tracked activity is held by a Reference, which may be null or already
                    // cleared.
                    Reference reference = ActivityTracker.currentActivity;
                    if (reference == null) {
                        currentActivity = null;
                    } else {
                        currentActivity = (Activity) reference.get();
                    }
                }
                Window window;
                View decorView;
                IBinder windowToken;
                // The decor view's window token is non-null only after the activity's window is
                // attached.
                if (currentActivity != null && (window = currentActivity.getWindow()) != null
                        && (decorView = window.getDecorView()) != null) {
                    windowToken = decorView.getWindowToken();
                } else {
                    windowToken = null;
                }
                // 窗口尚未附加时，等内容视图就绪后再创建
                if (windowToken == null) {
                    // The passed context wins; the tracked activity is used only when the context
                    // is not an Activity.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        Reference reference = ActivityTracker.currentActivity;
                        if (reference != null) {
                            activity = (Activity) reference.get();
                        }
                    }
                    if (activity != null) {
                        View contentView = activity.findViewById(android.R.id.content);
                        if (contentView != null) {
                            // The task is posted to the content view's message queue so it runs
                            // later; this method returns at once without adding anything to
                            // floatWindows.
                            contentView.post(new Level1GestureDetector(floatHolder, 26, holder));
                            return;
                        }
                    }
                    // With no activity or no content view, no window is created and nothing is
                    // registered.
                    config.getCallbacks();
                    config.getFloatCallbacks();
                    return;
                }
            }
            // The holder is stored only if createWindow reports success, so a failed attempt can
            // be retried with the same tag.
            if (holder.createWindow()) {
                String createdTag = config.getFloatTag();
                Intrinsics.checkNotNull(createdTag);
                floatWindows.put(createdTag, holder);
            }
            return;
        }
        config.getCallbacks();
        config.getFloatCallbacks();
    }

    /**
     * Builds a child of the KeyMapDao in first, defines the name held in second bound to the
     * argument, and marks that name read-only in the child's readOnlyKeys map.
     */
    @Override
    public KeyMapDao ԭ(com.google.android.gms.internal.measurement.u783_2 dialog) {
        KeyMapDao keyMapDao2 = (KeyMapDao) first;
        KeyMapDao keyMapDao = keyMapDao2.createChild();
        String menuItem = (String) second;
        keyMapDao.define(menuItem, dialog);
        ((HashMap) keyMapDao.readOnlyKeys).put(menuItem, Boolean.TRUE);
        return keyMapDao;
    }

    /**
     * 在边界内
     * In Bounds
     *
     * @param point 待检查的点
     * @return boolean 点是否位于网格范围内
     */
    public boolean isInBounds(ResultPoint point) {
        // x must lie in 0 to width - 1 and y up to height - 1; on a 10 by 10 grid (9, 9) passes
        // while (10, 5) fails.
        float x = point.getX();
        if (x >= 0.0F) {
            BitMatrix grid = (BitMatrix) first;
            if (x <= grid.getWidth() - 1) {
                float y = point.getY();
                if (y > 0.0F && y <= grid.getHeight() - 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs at level 2, Log.VERBOSE, only when that tag is loggable; events without a "name" string
     * are dropped.
     */
    public void dispatchEvent(int i, Bundle bundle) {
        Locale var3 = Locale.US;
        String msg = "Analytics listener received message. ID: " + i + ", Extras: " + bundle;
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", msg, (Throwable) null);
        }

        String str = bundle.getString("name");
        if (str != null) {
            Bundle localBundle = bundle.getBundle("params");
            if (localBundle == null) {
                localBundle = new Bundle();
            }
            EventReceiver localClassLoader;
            // Events whose params carry "_o" equal to "clx" go to the receiver in first and all
            // others to second; a missing params bundle is replaced by an empty one, so it routes
            // to second.
            if ("clx".equals(localBundle.getString("_o"))) {
                localClassLoader = (OriginEventReceiver) first;
            } else {
                localClassLoader = (EventForwarder) second;
            }

            // A null receiver in the chosen slot makes the event vanish silently.
            if (localClassLoader != null) {
                localClassLoader.handleEvent(localBundle, str);
            }
        }
    }

    public void deliverResult(FetchResult transpres) {
        int resultCode = transpres.resultCode;
        CallbackExecutor threadFactory = (CallbackExecutor) second;
        androidx.lifecycle.u79c_2 owner = (androidx.lifecycle.u79c_2) first;

        // Result code 0 forwards the value; any other code forwards only the code, and both paths
        // run on the executor in second.
        if (resultCode == 0) {
            threadFactory.execute(new LifecycleDispatchTask(owner, 14, transpres.value));
            return;
        }
        threadFactory.execute(new com.google.android.material.datepicker.u588(resultCode, 1, owner));
    }

    /**
     * The lock is released before its channel is closed; an IOException is logged and swallowed,
     * so callers cannot tell whether the release succeeded.
     */
    public void releaseLock() {
        try {
            ((FileLock) second).release();
            ((FileChannel) first).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * 设置重力
     * Set Gravity
     *
     * @param gravity 重力
     *                Gravity
     */
    public void setGravity(int gravity) {
        // The offset is reset to (0, 0) so that an earlier offset does not apply to the new
        // gravity.
        FloatConfig var10000 = (FloatConfig) second;
        var10000.setGravity(gravity);
        var10000.setOffsetPair(new Pair(0, 0));
    }

    /**
     * 设置图层视图
     * Set Layout View
     *
     * @param view Layout View
     */
    public void setLayoutView(View view) {
        // Setting a layout view clears invokeView, so it is not left over from an earlier setup.
        FloatConfig var10000 = (FloatConfig) second;
        var10000.setLayoutView(view);
        var10000.setInvokeView(null);
    }

    /**
     * 所有时间显示
     * Show All-Time
     */
    public void showAllTime() {
        ((FloatConfig) second).setShowPattern(ActivityScope.ALL_TIME);
    }

    /**
     * 请求权限并显示
     * Request Permission And Show
     */
    public void requestPermissionAndShow() {
        FloatConfig config = (FloatConfig) second;
        // A layout id or a layout view must be set, or the show fails with the no-layout message.
        if (config.getLayoutId() != null || config.getLayoutView() != null) {
            // The current-activity pattern skips the overlay permission check and shows at once.
            if (config.getShowPattern() == ActivityScope.CURRENT_ACTIVITY) {
                this.showFloatWindow();
                return;
            }

            Context var3 = (Context) first;
            if (!ParcelReader.hasPermission(var3)) {
                if (var3 instanceof Activity) {
                    Activity activity = (Activity) var3;
                    // The helper is published in a static field before the fragment is added;
                    // commitAllowingStateLoss lets the add go through even after the activity has
                    // saved its state, and the fragment is tagged with the activity's local class
                    // name.
                    FloatWindowPermissionFragment.helper = this;
                    String localClassName = activity.getLocalClassName();
                    activity.getFragmentManager().beginTransaction().add(new FloatWindowPermissionFragment(), localClassName).commitAllowingStateLoss();
                    return;
                }

                this.failWith("Context exception. Request Permission need to pass in a activity context.");
                return;
            }

            this.showFloatWindow();
            return;
        }

        this.failWith("No layout exception. You need to set up the layout file.");
    }

    /**
     * 计数可见性转换
     * Count Visibility Transitions
     *
     * @param p1 起点
     * @param p2 终点
     * @return int 两点连线上颜色变化的次数
     */
    public int countVisibilityTransitions(ResultPoint p1, ResultPoint p2) {
        // Coordinates are truncated to int, and the end y is clamped to the last row so that reads
        // stay inside the grid vertically.
        int fromX = (int) p1.getX();
        int fromY = (int) p1.getY();
        int toX = (int) p2.getX();
        BitMatrix grid = (BitMatrix) first;
        int xStep = 1;
        int toY = Math.min(grid.getHeight() - 1, (int) p2.getY());
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        // For steep lines x and y are swapped so the loop always steps along the longer axis; the
        // reads below swap them back.
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        // Bresenham 直线遍历
        int dx = Math.abs(toX - fromX);
        // Example: (0, 0) to (4, 1) gives dx 4, dy 1, error -2; the loop reads (0,0), (1,0), (2,0)
        // and then (3,1), because error first exceeds 0 at x 2; the end cell itself is never read.
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int yStep = fromY < toY ? 1 : -1;
        if (fromX >= toX) {
            xStep = -1;
        }

        int transitions = 0;
        // Seeding with the start cell means the first iteration compares that cell with itself and
        // never counts it.
        boolean previousValue = grid.get(steep ? fromY : fromX, steep ? fromX : fromY);
        for (; fromX != toX; fromX += xStep) {
            boolean currentValue = grid.get(steep ? fromY : fromX, steep ? fromX : fromY);
            if (currentValue != previousValue) {
                transitions++;
                previousValue = currentValue;
            }
            error += dy;
            if (error > 0) {
                // If y already sits on the target row, the walk stops rather than stepping past
                // it.
                if (fromY == toY) {
                    return transitions;
                }
                fromY += yStep;
                error -= dx;
            }
        }
        return transitions;
    }

    // 不声明受检异常而抛出任意 Throwable
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check happens and the original Throwable propagates
        // unchanged; the RuntimeException return type exists only so callers can write throw
        // sneakyThrow(...), and nothing is ever returned.
        throw (T) thrown;
    }

}
