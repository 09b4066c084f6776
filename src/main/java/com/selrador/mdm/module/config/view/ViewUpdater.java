/*
 * Implements one Kotlin Function1 callback whose behaviour is picked by an integer case id, so
 * many screens, services and dialogs can share it as the handler for asynchronously delivered
 * results. Most cases cast the receiver to a specific screen and hand the incoming list to its
 * list adapter. Other cases update text views, select a tab, log replies, or set a failure flag.
 * Case 12 runs a multi-step upload: it matches requested package names against installed launcher
 * apps, builds one multipart body per match, and launches a task for each, passing a new instance
 * with case 13 that logs that app's upload. The receiver's runtime type must match what the chosen
 * case casts it to, or invoke throws ClassCastException.
 */
package com.selrador.mdm.module.config.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.selrador.mdm.R;
import com.selrador.mdm.core.background.service.UploadApkFileService;
import com.selrador.mdm.core.device.key.view.AddKeyActivity;
import com.selrador.mdm.core.device.key.view.AddTriggerActivity;
import com.selrador.mdm.core.device.key.view.TalleRelActivity;
import com.selrador.mdm.core.entity.ApkFileEntity;
import com.selrador.mdm.core.entity.AppLauncherInfo;
import com.selrador.mdm.core.entity.AppStoreEntity;
import com.selrador.mdm.core.entity.CmdListEntity;
import com.selrador.mdm.core.entity.MqttResponseEntity;
import com.selrador.mdm.core.entity.ResponseEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.SsidPwdEntity;
import com.selrador.mdm.core.entity.UploadApkPackageResponse;
import com.selrador.mdm.core.exception.MdmException;
import com.selrador.mdm.core.notify.NotificationActivity;
import com.selrador.mdm.core.notify.NotificationListActivity;
import com.selrador.mdm.core.room.AppLauncherShow;
import com.selrador.mdm.core.store.uninstall.UninstallActivity;
import com.selrador.mdm.core.store.view.SearchAppActivity;
import com.selrador.mdm.core.store.view.TaskActivity;
import com.selrador.mdm.databinding.ActivitySuggestBinding;
import com.selrador.mdm.module.func.extract.ExtractApkActivity;
import com.selrador.mdm.module.func.gpio.GpioDebugActivity;
import com.selrador.mdm.module.func.networking.AppNetworkActivity;
import com.selrador.mdm.module.launcher.view.LauncherActivity;
import com.selrador.mdm.module.launcher.view.ManagerActivity;
import com.selrador.mdm.module.serial.test.SerialTestView;
import com.selrador.mdm.module.suggest.view.SuggestActivity;
import com.selrador.mdm.module.suggest.view.SuggestHistoryActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import kotlin.jvm.functions.Function1;

import app.keyshortcut.KeyRemapDialog;

import app.logging.BaseScreen;

import util.AppUtils;

// Shared callback: caseId selects the action, receiver is the object the action works on.
public final class ViewUpdater implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value falls
     * to the default branch, which treats the receiver as a SerialHistoryDialog.
     */
    public final int caseId;
    /**
     * The object the chosen branch casts and acts on. Its type is tied to caseId; for example,
     * case 13 expects an ApkFileEntity and case 20 an AbstractCollection.
     */
    public final Object receiver;

    /**
     * Both fields are final and set only here, so an instance runs the same branch on every call.
     */
    public ViewUpdater(int caseId, Object receiver) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object input) {
        // Stays null and is read only by case 23, which passes it to the adapter when the server
        // sent no app list.
        ArrayList list = null;
        // Returned by every branch except case 0, which returns the helper's result, and case 20,
        // which returns a String.
        app.util.functional.UnitValue unitValue = app.util.functional.UnitValue.VALUE;
        Object target = receiver;
        switch (caseId) {
            case 0:
                // Case 0 hands the whole job to the static WifiView helper, and that helper's
                // return value becomes the callback result.
                return WifiView.addEntityToAdapter((WifiView) target, (SsidPwdEntity) input);
            case 1:
                {
                    Object[] logArgs = new Object[1];
                    List items = (List) input;
                    kotlin.reflect.KProperty[] properties = GpioDebugActivity.$$delegatedProperties;
                    // The list is serialised to JSON and logged before the adapter receives it, so
                    // the log shows exactly what the GPIO screen displayed.
                    logArgs[0] = "mAdapter is:::".concat(BaseScreen.toJson(items));
                    app.log.MdmDataUtils.logInfo(logArgs);
                    ((GpioDebugActivity) target).getAdapter().replaceData(items);
                    return unitValue;
                }
            case 2:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((app.deviceinfo.DeviceInfoFragment) target).adapter;
                    // The adapter is a late-initialised property. If this callback fires before
                    // the fragment has created it, the call fails with an uninitialised-property
                    // error that names mAdapter, and the data is not shown.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 3:
                {
                    String text = (String) input;
                    kotlin.reflect.KProperty[] properties = AddKeyActivity.propertyRefs;
                    // A null name fails here with a null-parameter exception, so setText only ever
                    // receives a real string.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "it");
                    ((AddKeyActivity) target).getBinding().keyName.setText(text);
                    return unitValue;
                }
            case 4:
                {
                    List items = (List) input;
                    ((AddTriggerActivity) target).adapter.replaceData(items);
                    return unitValue;
                }
            case 5:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((TalleRelActivity) target).mAdapter;
                    // Same late-init guard as case 2: the data reaches the adapter only after the
                    // activity has set mAdapter.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 6:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((KeyRemapDialog) target).adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 7:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((app.keyshortcut.KeyShortcutFragment) target).adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 8:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((app.keyshortcut.TriggerFragment) target).adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 9:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((NotificationListActivity) target).adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 10:
                {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter((MdmException) input, "it");
                    // The layout manager's hosting activity is cast to NotificationActivity. Any
                    // error delivered here hides its toolbar and closes it. If no activity is
                    // attached, the error is ignored.
                    NotificationActivity activity = (NotificationActivity) ((app.notify.ui.NotificationLinearLayoutManager) target).getActivity();
                    if (activity != null) {
                        activity.hideToolbar();
                        activity.finish();
                    }
                    return unitValue;
                }
            case 11:
                {
                    List items = (List) input;
                    ((app.lifecycle.fetch.ServiceFragment) target).adapter.replaceData(items);
                    return unitValue;
                }
            case 12:
                {
                    Object[] logArgs = new Object[1];
                    UploadApkPackageResponse response = (UploadApkPackageResponse) input;
                    int flag = UploadApkFileService.defaultFlag;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "it");
                    // The whole response is logged with a fixed prefix before any filtering or
                    // upload work starts.
                    logArgs[0] = "\u83b7\u53d6\u4e0a\u4f20\u5305\u540d\u6210\u529f:" + response;
                    app.log.MdmDataUtils.logDebug(logArgs);
                    List<String> packageNameList = response.getPackageNameList();
                    // A response without a package name list uploads nothing, and the callback
                    // just returns.
                    if (packageNameList != null) {
                        // The upload service itself serves as the Context for launcher lookups and
                        // package manager queries.
                        Context context = (UploadApkFileService) target;
                        context.getClass();
                        Iterable iterable = (Iterable) app.device4.DeviceInfoHelper.getLauncherApps(context);
                        ArrayList matched = new ArrayList<>();
                        for (Object element : iterable) {
                            Object typed;
                            Object entry = typed = element;
                            // The filter keeps launcher activities whose package is in the
                            // requested list. For example, requested [a, b] against launcher
                            // entries from packages a, c, a keeps two entries, both from a. An app
                            // with two launcher activities is therefore uploaded twice.
                            if (packageNameList.contains(((ResolveInfo) typed).activityInfo.packageName)) {
                                matched.add(entry);
                            }
                        }
                        // Pre-sizes the result list to the number of matched entries, since each
                        // produces exactly one entity.
                        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(matched, 10);
                        ArrayList entities = new ArrayList<>(size);
                        for (ResolveInfo info : (ArrayList<ResolveInfo>) matched) {
                            // Queried with flags 0, so only the basic package info, including
                            // applicationInfo, is relied on.
                            PackageInfo packageInfo = app.tls.cert.BaseFragment.getPackageInfo(context.getPackageManager(),
                                    info.activityInfo.packageName, 0);
                            String packageName = packageInfo.packageName;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                            // Version code and name come from AppUtils by package name, separately
                            // from the PackageInfo fetched above.
                            long versionCode = AppUtils.getVersionCode(info.activityInfo.packageName);
                            String versionName = AppUtils.getVersionName(info.activityInfo.packageName);
                            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                            String sourceDir;
                            // A missing application info or source directory gives an empty path
                            // instead of null, so the entity constructor always receives a string.
                            if (applicationInfo == null || (sourceDir = applicationInfo.sourceDir) == null) {
                                sourceDir = "";
                            }
                            // The label is the launcher activity's own label, which can differ
                            // from the application label.
                            String label = info.activityInfo.loadLabel(context.getPackageManager()).toString();
                            entities.add(new ApkFileEntity(packageName, versionCode, versionName, sourceDir, label));
                        }
                        // Second pass: each collected entity becomes its own multipart request and
                        // upload task.
                        Iterator iterator = entities.iterator();
                        while (iterator.hasNext()) {
                            Object[] logArgs1 = new Object[1];
                            ApkFileEntity entity = (ApkFileEntity) iterator.next();
                            String apkPath = entity.getApkPath();
                            File file = new File(apkPath);
                            logArgs1[0] = entity.getApkPath();
                            app.log.MdmDataUtils.logDebug(logArgs1);
                            MediaType mediaType = MediaType.parse("multipart/form-data");
                            // OkHttp's file body reads the file when the request is written, not
                            // here, so file read errors appear during the upload task.
                            RequestBody requestBody = RequestBody.create(file, mediaType);
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            // FORM type makes the whole body multipart/form-data, with
                            // packageName, versionCode and versionName sent as plain form fields
                            // before the file part.
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("packageName", entity.getPackageName());
                            builder.addFormDataPart("versionCode", String.valueOf(entity.getVersionCode()));
                            String entityVersionName = entity.getVersionName();
                            // A null version name is sent as an empty field, because
                            // addFormDataPart needs a non-null value.
                            if (entityVersionName == null) {
                                entityVersionName = "";
                            }
                            builder.addFormDataPart("versionName", entityVersionName);
                            // The file goes in the apkFile part, and the APK's own file name is
                            // used as the part's filename.
                            MultipartBody.Part part = MultipartBody.Part.createFormData("apkFile", file.getName(), requestBody);
                            builder.addPart(part);
                            MultipartBody request = builder.build();
                            // A task is started for each entity inside the loop. The ViewUpdater
                            // with case 13 passed here is bound to this entity, so its log line
                            // names the matching package.
                            app.net.AppUtils.launchTask(new app.coroutine.SuspendInvoker(request, null, 2), new ViewUpdater(13, entity), new app.gpio.ActionHandler(20));
                        }
                    }
                    return unitValue;
                }
            case 13:
                {
                    ResponseEntity entity = (ResponseEntity) input;
                    int flag = UploadApkFileService.defaultFlag;
                    // Only the receiver's package name is logged, with a fixed suffix. The
                    // response entity itself is not inspected.
                    app.log.MdmDataUtils.logDebug(text.StringUtils.combine(((ApkFileEntity) target).getPackageName(), "\u4e0a\u4f20apk\u6210\u529f"));
                    return unitValue;
                }
            case 14:
                {
                    List items = (List) input;
                    kotlin.reflect.KProperty[] properties = LauncherActivity.delegatedProperties;
                    LauncherActivity activity = (LauncherActivity) target;
                    activity.getClass();
                    // Starts from every app returned by AppUtils.getAllApps. It keeps those whose
                    // activity class name appears among the stored AppLauncherShow entries.
                    List allApps = AppUtils.getAllApps();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(allApps, "getAllApp(...)");
                    Iterable iterable = (Iterable) allApps;
                    ArrayList matched = new ArrayList<>();
                    for (Object element : iterable) {
                        Object typed;
                        Object entry = typed = element;
                        ResolveInfo info = (ResolveInfo) typed;
                        // With a null list nothing matches, so the adapter is given an empty list
                        // and the launcher grid is cleared.
                        if (items != null) {
                            Iterable iterable1 = (Iterable) items;
                            int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable1, 10);
                            // The list of shown names is rebuilt for each app, so the work is apps
                            // times entries; 40 apps and 5 stored entries build 40 lists of 5
                            // names.
                            ArrayList shownNames = new ArrayList<>(size);
                            for (AppLauncherShow show : (Iterable<AppLauncherShow>) iterable1) {
                                shownNames.add(show.getActName());
                            }
                            // Matching uses only the activity class name, not the package, so two
                            // packages exposing the same activity name would both be shown.
                            if (shownNames.contains(info.activityInfo.name)) {
                                matched.add(entry);
                            }
                        }
                    }
                    int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(matched, 10);
                    ArrayList launchers = new ArrayList<>(size);
                    for (ResolveInfo info : (ArrayList<ResolveInfo>) matched) {
                        String name = info.activityInfo.name;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name");
                        String packageName = info.activityInfo.packageName;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                        launchers.add(new AppLauncherInfo(name, packageName, false, 4, null));
                    }
                    // A mutable copy is handed to the adapter, which keeps it as its backing data.
                    ArrayList result = (ArrayList) kotlin.collections.CollectionsKt.toMutableList(launchers);
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = activity.adapter;
                    // Same late-init guard as the other adapter cases: the launcher grid updates
                    // only after the activity has created its adapter.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(result);
                    return unitValue;
                }
            case 15:
                {
                    int intValue = (Integer) input;
                    kotlin.reflect.KProperty[] properties = ManagerActivity.delegatedProperties;
                    ((ManagerActivity) target).getViewBinding().tabTitle.selectTab(((ManagerActivity) target).getViewBinding().tabTitle.getTabAt(intValue));
                    return unitValue;
                }
            case 16:
                {
                    ResponseEntity entity = (ResponseEntity) input;
                    // Only the id of the MQTT message this reply belongs to is logged, with a
                    // fixed suffix.
                    app.log.MdmDataUtils.logDebug(text.StringUtils.combine(((MqttResponseEntity) target).getId(), "\u5e94\u7b54\u5b8c\u6210"));
                    return unitValue;
                }
            case 17:
                {
                    ResponseEntity entity = (ResponseEntity) input;
                    kotlin.reflect.KProperty[] properties = SuggestActivity.PROPERTIES;
                    SuggestActivity activity = (SuggestActivity) target;
                    app.coroutine.SingleStateViewModel viewModel = (app.coroutine.SingleStateViewModel) activity.viewModel.getValue();
                    kotlin.reflect.KProperty property = SuggestActivity.PROPERTIES[0];
                    // The view binding is read through the activity's delegated property, using
                    // the first entry of its property table.
                    ActivitySuggestBinding binding = (ActivitySuggestBinding) activity.bindingProperty.getValue(activity, property);
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
                    // After a successful submit, the title and content fields are cleared before
                    // the success toast, so the form is ready for a new suggestion.
                    binding.title.setText("");
                    binding.content.setText("");
                    toast.ToastUtil.showToast(R.string.mdm_result_successful);
                    return unitValue;
                }
            case 18:
                {
                    List items = (List) input;
                    kotlin.reflect.KProperty[] properties = SuggestHistoryActivity.PROPERTIES;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "it");
                    ((SuggestHistoryActivity) target).adapter.replaceData(items);
                    return unitValue;
                }
            case 19:
                {
                    List items = (List) input;
                    // Same late-init guard: the extractable-APK list appears only once the
                    // activity has created its adapter.
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((ExtractApkActivity) target).adapter;
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 20:
                // Case 20 formats one element of a collection for its string form. An element that
                // is the collection itself prints as "(this Collection)" instead of recursing into
                // itself forever.
                return input == (kotlin.collections.AbstractCollection) target ? "(this Collection)" : String.valueOf(input);
            case 21:
                {
                    List items = (List) input;
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((AppNetworkActivity) target).adapter;
                    // Same late-init guard: the per-app network list updates only after the
                    // adapter exists.
                    if (adapter == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
                        throw null;
                    }
                    adapter.replaceData(items);
                    return unitValue;
                }
            case 22:
                {
                    ResponseEntity entity = (ResponseEntity) input;
                    // Logs the id of the update entity held by the dialog, at info level, once the
                    // reply completes.
                    app.log.MdmDataUtils.logInfo(text.StringUtils.combine(((app.update.UpdateHintDialog) target).updateEntity.getId(), "\u5e94\u7b54\u5b8c\u6210"));
                    return unitValue;
                }
            case 23:
                {
                    AppStoreEntity entity = (AppStoreEntity) input;
                    kotlin.reflect.KProperty[] properties = null;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entity, "it");
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = ((SearchAppActivity) target).getMAdapter();
                    List<ServerAppInfo> sdkList = entity.getSdkList();
                    if (sdkList != null) {
                        // Each server app gets an action label. Installed apps get the open text
                        // and have their version name replaced by the locally installed one. Other
                        // apps get the install text and keep the server's version name.
                        for (ServerAppInfo info : sdkList) {
                            if (AppUtils.isInstalled(info.getPackageName())) {
                                String string = app.context.AppContext.getInstance().context.getString(R.string.app_open);
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                info.setOperation(string);
                                info.setVersionName(AppUtils.getVersionName(info.getPackageName()));
                                continue;
                            }
                            String string = app.context.AppContext.getInstance().context.getString(R.string.app_install);
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            info.setOperation(string);
                        }
                    }
                    // A mutable copy of the server list is shown. If the server sent no list, the
                    // adapter receives null.
                    adapter.replaceData(sdkList != null ? kotlin.collections.CollectionsKt.toMutableList((Collection) sdkList) : list);
                    return unitValue;
                }
            case 24:
                {
                    List items = (List) input;
                    kotlin.reflect.KProperty[] properties = null;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "it");
                    ((TaskActivity) target).getMAdapter().addData((Collection) items);
                    return unitValue;
                }
            case 25:
                {
                    IOException e = (IOException) input;
                    ((app.error.ErrorHolder) target).failed = true;
                    return unitValue;
                }
            case 26:
                {
                    app.serialtest.TransferStats stats = (app.serialtest.TransferStats) input;
                    SerialTestView view = ((app.serialtest.SerialAutoTestFragment) target).getBinding18().serialTest;
                    view.getClass();
                    // Sent and received counts are shown as plain numbers. The rate is updated
                    // only when non-empty, with a percent sign appended; otherwise the previous
                    // rate text stays.
                    String totalText = String.valueOf(stats.totalCount);
                    view.sendText.setText(totalText);
                    String successText = String.valueOf(stats.successCount);
                    view.receiveText.setText(successText);
                    if (!TextUtils.isEmpty(stats.successRate)) {
                        CharSequence sequence = TextUtils.concat(stats.successRate, "%");
                        view.percentText.setText(sequence);
                    }
                    return unitValue;
                }
            case 27:
                {
                    List items = (List) input;
                    // Each load (the first and every package change) posts the whole list, so it replaces the rows.
                    ((UninstallActivity) target).uninstallAdapter.replaceData((Collection) items);
                    return unitValue;
                }
            case 28:
                {
                    List items = (List) input;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "it");
                    app.serial.history.CmdListDialogFragment dialog = (app.serial.history.CmdListDialogFragment) target;
                    app.serial.history.CmdTreeAdapter treeAdapter = dialog.adapter;
                    app.serial.history.ViewModelStoreHolder holder = (app.serial.history.ViewModelStoreHolder) dialog.viewModel.getValue();
                    ArrayList nodes = new ArrayList<>();
                    for (CmdListEntity entity : (List<CmdListEntity>) items) {
                        // Each command entry is copied into a tree node and collapsed, so the
                        // command tree always opens folded, whatever state the source entries had.
                        com.chad.library.adapter.base.entity.node.BaseExpandNode node = entity.copy(entity);
                        node.setExpanded(false);
                        nodes.add(node);
                    }
                    treeAdapter.replaceData(nodes);
                    return unitValue;
                }
            default:
                {
                    // Any case id not listed above lands here, and the receiver must then be a
                    // SerialHistoryDialog whose adapter takes the list.
                    List items = (List) input;
                    ((app.serial.history.SerialHistoryDialog) target).adapter.replaceData(items);
                    return unitValue;
                }
        }
    }
}
