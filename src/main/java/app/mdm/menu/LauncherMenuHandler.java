/*
 * Handles launcher menu selections by item id. It can show an admin password dialog or an about
 * dialog, clear background tasks, cancel every app's notifications, open Bluetooth or system
 * settings, switch user, or start the manager or options activities. An id that matches no branch
 * does nothing. The dialog branches hand the shown dialog and its views to listener objects, and
 * those listeners handle the buttons.
 */
package app.mdm.menu;

import android.app.AlertDialog;
import android.app.INotificationManager;
import android.content.Intent;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.module.launcher.view.LauncherActivity;
import com.selrador.mdm.module.launcher.view.ManagerActivity;
import com.selrador.mdm.module.launcher.view.OptionsActivity;

import java.util.ArrayList;
import java.util.Iterator;

import com.blankj.utilcode.util.AppUtils.AppInfo;
import util.AppUtils;
import dialogs.PasswordOkListener;
import dialogs.PasswordVisibilityListener;
import dialogs.RequestBuilder;

import app.storage2.MdmUtils;

import profile.ProfileSwitcher;

public abstract class LauncherMenuHandler {
    public static void handleMenuItem(MenuItem item, LauncherActivity activity) {
        int id = item.getItemId();
        if (id == R.id.action_admin) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.view_input_pwd_dialog_layout, new LinearLayout(activity), false);
            builder.setView(dialogView);

            // The current-password field is kept as a TextView only to set its input type. The
            // new-password field starts hidden and is handed to the modify button's listener.
            TextView inputPassword = (EditText) dialogView.findViewById(R.id.et_pwd);
            View newPassword = (EditText) dialogView.findViewById(R.id.et_pwd_new);
            View modifyPassword = (TextView) dialogView.findViewById(R.id.btn_modify_pwd);
            CheckBox checkShowPass = dialogView.findViewById(R.id.cb_is_show);
            // show() builds and displays the dialog before any listener is attached, because the
            // OK and cancel listeners need the dialog instance.
            AlertDialog pwdDialog = builder.show();

            // The saved "is_show_pwd" preference, false when unset, decides whether the password
            // starts visible. The checkbox is set to match so its later toggles begin from the
            // same state.
            boolean checked = (Boolean) MdmUtils.getPreference("is_show_pwd", Boolean.FALSE);
            newPassword.setVisibility(View.GONE);
            if (checked) {
                inputPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            }
            checkShowPass.setChecked(checked);
            modifyPassword.setOnClickListener(new u784_2(14, newPassword));
            // The OK listener receives the new-password field, the current-password field and the
            // dialog, with mode 0.
            dialogView.findViewById(R.id.btn_ok).setOnClickListener(
                    new PasswordOkListener(newPassword, inputPassword, pwdDialog, 0)
            );
            checkShowPass.setOnCheckedChangeListener(new PasswordVisibilityListener(inputPassword, 0));
            // RequestBuilder wraps the dialog here with mode 0, while the about dialog's OK button
            // uses mode 1.
            dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new RequestBuilder(pwdDialog, 0));
        } else if (id == R.id.action_clear) {
            MdmManager.getInstance().clearBackgroundTask();
        } else if (id == R.id.action_clear_notify) {
            // The system notification service is reached through its binder by name instead of
            // through the public NotificationManager.
            INotificationManager notificationManager = INotificationManager.Stub.asInterface(ServiceManager.getService("notification"));
            try {
                // Every app's package name is collected first, then each package's notifications
                // are cancelled for the current user. The first exception stops the loop, leaves
                // the remaining packages untouched and is only printed.
                ArrayList installedPackages = new ArrayList(com.blankj.utilcode.util.AppUtils.getAppsInfo());
                ArrayList pkgNames = new ArrayList();
                Iterator it = installedPackages.iterator();
                while (it.hasNext()) {
                    pkgNames.add(((AppInfo) it.next()).getPackageName());
                }
                Iterator it2 = pkgNames.iterator();
                while (it2.hasNext()) {
                    notificationManager.cancelAllNotifications((String) it2.next(), UserHandle.myUserId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.action_about) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            // The about layout is inflated without a parent, so its root layout parameters are not
            // applied.
            View aboutView = LayoutInflater.from(activity).inflate(R.layout.view_about_layout, null);
            builder2.setView(aboutView);
            AlertDialog aboutDialog = builder2.show();
            aboutView.findViewById(R.id.btn_ok).setOnClickListener(new RequestBuilder(aboutDialog, 1));
        } else if (id == R.id.action_bluetooth_setting) {
            activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
        } else if (id == R.id.action_user) {
            // switchUser is called with false.
            ProfileSwitcher.instance.switchUser(false);
        } else if (id == R.id.action_management) {
            // The manager and options screens are started through AppUtils with only the class,
            // without passing this activity.
            AppUtils.launchActivity(ManagerActivity.class);
        } else if (id == R.id.action_options) {
            AppUtils.launchActivity(OptionsActivity.class);
        } else if (id == R.id.action_launch_settings) {
            activity.startActivity(new Intent("android.settings.SETTINGS"));
        }
    }
}
