package com.google.android.material.datepicker;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.selrador.mdm.core.hint.VoLteModeChangedHint;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.module.clone.view.CloneMotherActivity;
import com.selrador.mdm.module.config.view.AppListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.keyshortcut.KeyShortcutFragment;

/**
 * Click listeners merged by kind; target is the screen or view the click acts on.
 */
public final class u784_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public u784_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                // Search button of the app list: keep the installed packages whose package name or
                // label contains the typed text, ignoring case. Empty text lists them all.
                AppListDialog dialog = (AppListDialog) this.target;
                String query = dialog.searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
                PackageManager packageManager = dialog.getContext().getApplicationContext().getPackageManager();
                // Flag 1 is GET_ACTIVITIES, as when the list was first filled.
                List<PackageInfo> installed = packageManager.getInstalledPackages(1);
                ArrayList<PackageInfo> matched = new ArrayList<>();
                for (PackageInfo info : installed) {
                    String label = info.applicationInfo != null ? String.valueOf(info.applicationInfo.loadLabel(packageManager)) : "";
                    if (query.isEmpty() || info.packageName.toLowerCase(Locale.ROOT).contains(query)
                            || label.toLowerCase(Locale.ROOT).contains(query)) {
                        matched.add(info);
                    }
                }
                dialog.adapter.setList(matched);
                return;
            }
            case 3:
                // Cancel button of the key shortcut sheet.
                ((KeyShortcutFragment) this.target).dismiss();
                return;
            case 4: {
                // "Mark as read" on the notification detail tells the server about this one
                // notification. A failure reaches the screen's presenter, which closes the screen.
                com.selrador.mdm.core.notify.NotificationActivity activity = (com.selrador.mdm.core.notify.NotificationActivity) this.target;
                com.selrador.mdm.core.room.NotificationEntity notification = activity.notification;
                if (notification == null) {
                    return;
                }
                net.AppUtils.launch(new notifications.NotificationReadTask(java.util.Collections.singletonList(notification.getId()), null, 0),
                        new app.gpio.ActionHandler(8), new com.selrador.mdm.module.config.view.ViewUpdater(10, activity.presenter));
                return;
            }
            case 5: {
                // "Get UUID" on the illegal-device screen: the typed code asks the server for this
                // device's UUID; the screen registers once the answer reaches its view model. An
                // empty code is not sent.
                com.selrador.mdm.core.device.illegal.IllegalDeviceActivity activity = (com.selrador.mdm.core.device.illegal.IllegalDeviceActivity) this.target;
                String code = activity.getViewBinding().etCode.getText().toString().trim();
                if (code.isEmpty()) {
                    toast.ToastUtil.showToast(activity.getString(com.selrador.mdm.R.string.input_required_parameters));
                    return;
                }
                ((device.DeviceViewModel) activity.viewModel.getValue()).requestUuid(code);
                return;
            }
            case 6:
                // Cancel on the VoLTE hint; back is swallowed there, so this is the way out.
                ((VoLteModeChangedHint) this.target).finish();
                return;
            case 11: {
                // Done on the clone item list: the chosen items become the clone data on a worker
                // thread, then the mother screen opens (CloneEntityTask).
                com.selrador.mdm.module.clone.view.CloneMakeActivity activity = (com.selrador.mdm.module.clone.view.CloneMakeActivity) this.target;
                activity.showLoading();
                com.blankj.utilcode.util.ThreadUtils.executeByIo(new app.clone.CloneEntityTask((app.clone.CloneMakePresenter) activity.mPresenter, activity.mAdapter.getData()));
                return;
            }
            case 12:
                // Transfer done: closing the screen stops tethering and the server in onDestroy.
                ((CloneMotherActivity) this.target).finish();
                return;
            case 13: {
                // "Send" on the AT console: the typed command goes to the modem of the chosen SIM slot
                // (SIM 1 is slot 0); the view model shows the answer.
                com.selrador.mdm.module.func.at.AtSendActivity activity = (com.selrador.mdm.module.func.at.AtSendActivity) this.target;
                com.selrador.mdm.databinding.ActivityAtSendBinding binding = (com.selrador.mdm.databinding.ActivityAtSendBinding)
                        activity.binding.getValue(activity, com.selrador.mdm.module.func.at.AtSendActivity.bindingProperties[0]);
                int slot = binding.sim1Button.isChecked() ? 0 : 1;
                ((app.at.AtSendViewModel) activity.viewModelLazy.getValue()).sendAt(slot, String.valueOf(binding.commandInput.getText()).trim());
                return;
            }
            case 14:
                // "Modify password" reveals the new-password field, which starts hidden.
                ((View) this.target).setVisibility(View.VISIBLE);
                return;
            case 15: {
                // Submit on the feedback screen: title and content go to suggest/propose as a form
                // with this device's id; with "upload file" on, the device's screenshots go along as
                // files. Empty text is not sent. The answer reaches the view model's live data.
                com.selrador.mdm.module.suggest.view.SuggestActivity activity = (com.selrador.mdm.module.suggest.view.SuggestActivity) this.target;
                com.selrador.mdm.databinding.ActivitySuggestBinding binding = (com.selrador.mdm.databinding.ActivitySuggestBinding)
                        activity.bindingProperty.getValue(activity, com.selrador.mdm.module.suggest.view.SuggestActivity.PROPERTIES[0]);
                String title = String.valueOf(binding.title.getText()).trim();
                String content = String.valueOf(binding.content.getText()).trim();
                if (title.isEmpty() || content.isEmpty()) {
                    toast.ToastUtil.showToast(activity.getString(com.selrador.mdm.R.string.input_required_parameters));
                    return;
                }
                okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder()
                        .setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("imei", com.selrador.mdm.core.impl.mdm.manager.MdmManager.getInstance().getMdmId())
                        .addFormDataPart("title", title)
                        .addFormDataPart("content", content);
                if (binding.uploadFile.isChecked()) {
                    java.io.File[] pictures = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                            android.os.Environment.DIRECTORY_PICTURES), "Screenshots").listFiles(java.io.File::isFile);
                    if (pictures != null) {
                        for (java.io.File picture : pictures) {
                            form.addFormDataPart("files", picture.getName(),
                                    okhttp3.RequestBody.create(picture, okhttp3.MediaType.parse("image/*")));
                        }
                    }
                }
                app.coroutine.SingleStateViewModel model = (app.coroutine.SingleStateViewModel) activity.viewModel.getValue();
                launcher.CoroutineLauncher.launch(model, new app.coroutine.SuspendInvoker(form.build(), null, 0), model.liveData);
                return;
            }
            case 17:
                // Search button of the app store search: same as the keyboard's search action.
                ((SearchAppActivity) this.target).onEditorAction(null, 0, null);
                return;
            case 19: {
                // Reboot time entry on the config screen: pick a time of day, stored as "HH:mm",
                // which TimeChangeWorker compares against the clock each minute.
                com.selrador.mdm.core.config.ui.ConfigActivity activity = (com.selrador.mdm.core.config.ui.ConfigActivity) this.target;
                String stored = (String) app.storage2.MdmUtils.getPreference("mdmConfigRepeatRebootTime", "23:00");
                int hour = 23;
                int minute = 0;
                String[] parts = stored.split(":");
                if (parts.length == 2) {
                    try {
                        hour = Integer.parseInt(parts[0].trim());
                        minute = Integer.parseInt(parts[1].trim());
                    } catch (NumberFormatException ignored) {
                    }
                }
                new android.app.TimePickerDialog(activity, (picker, h, m) -> {
                    app.storage2.MdmUtils.putPreference("mdmConfigRepeatRebootTime", app.storage2.MdmUtils.formatTime(h, m));
                    toast.ToastUtil.showToast(app.storage2.MdmUtils.rebootTimeMessage());
                }, hour, minute, true).show();
                return;
            }
            case 20: {
                // "Set" on the custom model screen: the typed name becomes the device's model, which
                // the server hears with the device info sent next. An empty name is not set.
                com.selrador.mdm.core.config.ui.CustomModelActivity activity = (com.selrador.mdm.core.config.ui.CustomModelActivity) this.target;
                com.selrador.mdm.databinding.ActivityCustomModelBinding binding = (com.selrador.mdm.databinding.ActivityCustomModelBinding)
                        activity.viewBindingDelegate.getValue(activity, com.selrador.mdm.core.config.ui.CustomModelActivity.propertyRefs[0]);
                String model = binding.etCustomModel.getText().toString().trim();
                if (model.isEmpty()) {
                    toast.ToastUtil.showToast(activity.getString(com.selrador.mdm.R.string.input_required_parameters));
                    return;
                }
                app.device3.DeviceModelManager.getInstance().updateCustomModel(model);
                return;
            }
            default:
                throw new IllegalStateException("no click action of kind " + this.kind);
        }
    }
}
