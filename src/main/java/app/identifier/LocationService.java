/*
 * Builds a ServiceState2 filled with defaults, bound to the application context and to a new
 * AMapLocationClientOption. onBind reads string extras from the binding intent and writes them to
 * static fields on ApiConfig and IdentifierState. It can also queue a ReportTask or post a delayed
 * message. It then returns the binder of a Messenger that wraps state.handler.
 */
package app.identifier;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClientOption;

import java.util.HashMap;

public final class LocationService {
    public ServiceState2 state = null;

    public LocationService(Context context) {
        // The state stores only the application context, never the context passed in.
        final Context applicationContext = context.getApplicationContext();
        final ServiceState2 state = new ServiceState2();
        state.started = false;
        state.bound = false;
        state.callback = null;
        state.startTime = 0L;
        state.clientKey = null;
        state.apiKey = null;
        state.handler = null;
        state.context = null;
        state.intent = null;
        state.pendingIntent = null;
        state.listeners = new HashMap<>();
        state.receiver = null;
        state.lastRequestTime = 0L;
        state.lastUpdateTime = 0L;
        state.counter = 0L;
        state.extras = new HashMap<>();
        state.listener = null;
        state.enabled = true;
        state.tag = "";
        state.options = null;
        state.clientOption = new AMapLocationClientOption();
        state.context = applicationContext;
        this.state = state;
    }

    public final IBinder onBind(Intent intent) {
        final ServiceState2 state = this.state;
        // When extra "a" is non-empty, it becomes ApiConfig.apiKey, and a ReportTask is queued on
        // TaskExecutor.executor if the state has a context.
        final String str = intent.getStringExtra("a");
        if (!TextUtils.isEmpty(str)) {
            final Context context = state.context;
            int i = Constants.defaultFlag;
            if (!TextUtils.isEmpty(str)) {
                ApiConfig.apiKey = str;
                if (context != null) {
                    TaskExecutor.executor.execute(new ReportTask(context, str));
                }
            }
        }
        // Assigned on every bind, so a missing "b" extra sets clientMode to null. Extra "d"
        // replaces deviceId only when it is non-empty.
        ApiConfig.clientMode = intent.getStringExtra("b");
        final String stringExtra2 = intent.getStringExtra("d");
        if (!TextUtils.isEmpty(stringExtra2)) {
            IdentifierState.deviceId = stringExtra2;
        }
        // Message 9 goes out after 100 ms only when extra "as" is exactly "true" and a handler
        // exists.
        if ("true".equals(intent.getStringExtra("as"))) {
            final Handler handler2 = state.handler;
            if (handler2 != null) {
                handler2.sendEmptyMessageDelayed(9, 100);
            }
        }
        // The constructor leaves handler null, so it has to be assigned on state before onBind is
        // called.
        return new Messenger(state.handler).getBinder();
    }
}
