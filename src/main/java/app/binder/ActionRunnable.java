/*
 * Runs one deferred device action chosen by an integer code, handing a single string argument to
 * the handler for that code. Code 0 takes a screenshot and codes 1 and 2 start an update check.
 * Codes 3 to 9 forward call events to whichever of the two call-session singletons is current, on
 * that session's executor or handler. Codes 10, 12, 14 and any other value post a package-change
 * entity to the install manager, code 11 records a system process crash, and code 13 stores a
 * history command row inside a database transaction.
 */
package app.binder;

import android.text.TextUtils;

import app.logging.BaseScreen;
import app.log.MdmDataUtils;
import app.network.EntityInsertAdapter;
import network.Logger;
import app.ota.OtaUpdateManager;
import app.call.CallManager;
import app.call.CallSession;
import app.call.CallStateTask;
import app.call2.RingTask;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.core.impl.install.api28.InstallResultReceiver;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.ProcessCrashEntity;
import com.selrador.mdm.core.room.SerialHistoryCmd;

import app.callback.CallCallback;
import manager.AppInstallManager;
import util.AppUtils;
public final class ActionRunnable implements Runnable {
    /**
     * Chooses the branch in run; any value outside 0 to 14, including negatives, takes the default
     * branch.
     */
    public final int code;
    /**
     * May be null; only codes 10, 14 and the default branch replace null with an empty string
     * before using it.
     */
    public final String argument;

    public ActionRunnable(String str, int i) {
        code = i;
        argument = str;
    }

    @Override
    public final void run() {
        String arg = argument;
        switch (code) {
            case 0:
                MdmManager.getInstance().takeScreenshot(arg);
                break;
            case 1:
            case 2:
                new OtaUpdateManager(arg).startUpdateIfBatteryOk();
                break;
            case 3: {
                CallSession callSession = CallManager.getInstance().session;
                // If no session is active, the event is dropped without any error or retry; codes
                // 4 to 9 follow the same rule.
                if (callSession != null) {
                    // Codes 3 and 4 differ only in the state passed to CallStateTask (3 against 2)
                    // and both run on the session executor, while code 5 posts state 0 to the main
                    // handler instead.
                    callSession.executor.execute(new CallStateTask(callSession, arg, 3));
                }
                break;
            }
            case 4: {
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.executor.execute(new CallStateTask(callSession, arg, 2));
                }
                break;
            }
            case 5: {
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.mainHandler.post(new CallStateTask(callSession, arg, 0));
                }
                break;
            }
            case 6: {
                CallSession callSession = CallManager.getInstance().session;
                if (callSession != null) {
                    // The argument must be non-null here, because String.concat throws
                    // NullPointerException on a null argument.
                    MdmDataUtils.logDebug("onCancel userId = ".concat(arg));
                    CallCallback callback = callSession.listener;
                    if (callback != null) {
                        callback.onCancel();
                    }
                    // The listener hears onCancel before the session moves to state 6, so a
                    // listener that reads the state still sees the old one.
                    callSession.updateState(6);
                }
                break;
            }
            case 7: {
                // Codes 7 to 9 mirror codes 3 to 5 on the second call stack, passing states 2, 1
                // and 0 to RingTask.
                app.call2.CallSession2 callSession = app.call2.CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.executor.execute(new RingTask(callSession, arg, 2));
                }
                break;
            }
            case 8: {
                app.call2.CallSession2 callSession = app.call2.CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.executor.execute(new RingTask(callSession, arg, 1));
                }
                break;
            }
            case 9: {
                app.call2.CallSession2 callSession = app.call2.CallManager.getInstance().session;
                if (callSession != null) {
                    callSession.handler.post(new RingTask(callSession, arg, 0));
                }
                break;
            }
            case 10:
                // The null check means the entity never carries a null argument; code 12 below
                // skips it.
                AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", arg != null ? arg : ""));
                break;
            case 11:
                // The timestamp is taken before the trace file is read, so it reflects when the
                // action ran and not when the read finished.
                long currentTimeMillis = System.currentTimeMillis();
                String anrTraceText = AppUtils.readFileText(BaseScreen.getAnrTracePath());
                // A missing or empty trace file becomes null, so the message falls back to the
                // argument string.
                if (TextUtils.isEmpty(anrTraceText)) {
                    anrTraceText = null;
                }
                String msg = anrTraceText == null ? arg : anrTraceText;
                // The crash is saved under the fixed process name "android" and fixed numeric
                // fields, with the trace text or argument as its message.
                MdmDataUtils.saveProcessCrash(new ProcessCrashEntity("android", 1000, "", "", currentTimeMillis, msg, 0, 64, null));
                break;
            case 12:
                // Unlike codes 10 and 14, the argument goes in unchanged, so a null argument
                // reaches the entity.
                AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", arg));
                break;
            case 13:
                // The row stores the argument with the current time and an empty third field.
                SerialHistoryCmd historyCmd = new SerialHistoryCmd(argument, System.currentTimeMillis(), "");
                Logger logger = BaseScreen.database.getLogger();
                MdmDatabase_Impl delegate = (MdmDatabase_Impl) logger.database;
                // The assertion runs before beginTransaction, so a misuse fails before any
                // transaction is opened.
                delegate.assertNotSuspendingTransaction();
                delegate.beginTransaction();
                try {
                    ((EntityInsertAdapter) logger.insertAdapter).insert(historyCmd);
                    // Success is marked only after insert returns; if insert throws,
                    // endTransaction in finally rolls the insert back.
                    delegate.setTransactionSuccessful();
                    // The return still runs the finally block, which ends the transaction.
                    return;
                } finally {
                    delegate.endTransaction();
                }
            case 14:
                int i = InstallResultReceiver.requestCode;
                // Posts the same package-change entity as code 10 and the default branch.
                AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", arg != null ? arg : ""));
                break;
            default:
                AppInstallManager.getInstance().post(new ActionObjectEntity("PackageChanged", arg != null ? arg : ""));
                break;
        }
    }
}
