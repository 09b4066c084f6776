/*
 * Writes the navigation bar setting into secure system settings and passes AT commands to the
 * modem through OemRilAtCommand. Replies arrive as message 0 on a handler bound to the main
 * looper. Any failure while sending is caught, wrapped by ExceptionLogger and reported through the
 * callback's onError.
 */
package app.battery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import app.util.functional.ResultKt;
import app.util.functional.UnitValue;

import app.listener.StringCallback;

import app.ipc.ExceptionLogger;

import app.policy2.DeviceControl;

import telephony.OemRilAtCommand;

public final class NavBarSettings extends DeviceControl {

    @Override
    public final void setNavigationBarConfig(String config) {
        Settings.Secure.putString(((Context) this.context).getContentResolver(),
                "sysui_nav_bar", config);
    }

    @Override
    public final void sendAtCommand(int phoneId, String atCommand, StringCallback callback) {
        // A null or empty command never reaches the modem: it is rejected with onError("") and is
        // a silent no-op when the callback is also null.
        if (TextUtils.isEmpty(atCommand)) {
            if (callback != null) {
                callback.onError("");
            }
        } else {
            Looper mainLooper = Looper.getMainLooper();
            Handler handler = new SettingsMessageHandler(callback, mainLooper);

            Object exceptionLogger;
            try { 
                // The command is passed as a two-element array: the command, then an empty string.
                String[] atCommandWithBlank = new String[]{
                        atCommand, ""};
                OemRilAtCommand.execute(
                        phoneId, atCommandWithBlank, handler.obtainMessage(0));
                exceptionLogger = UnitValue.VALUE;
            } catch (Throwable throwable) {
                // exceptionLogger holds UnitValue.VALUE on success or the wrapped throwable on
                // failure, so exceptionOrNull below yields a throwable only when sending threw.
                exceptionLogger = ExceptionLogger.log(throwable);
            }
            Throwable throwable = ResultKt.exceptionOrNull(exceptionLogger);
            if (throwable != null && callback != null)
                callback.onError(throwable.getMessage());
        }
    }
}
