/*
 * Binds list rows for many screens through one adapter. Each instance is built with a fixed item
 * type, and convert switches on it to cast the element to the matching class and fill that row's
 * views. The layout passed to the constructor must hold the view ids the chosen branch looks up.
 * Most branches bind directly on the UI thread. The installed-app branch starts a background
 * thread to size the package and posts the result back, using the view's tag to drop results for
 * rows that were rebound meanwhile.
 */
package com.selrador.mdm.module.config.view;

import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.button.MaterialButton;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.AppInfo;
import com.selrador.mdm.core.entity.AppLauncherInfo;
import com.selrador.mdm.core.entity.AppTaskEntity;
import com.selrador.mdm.core.entity.SdkLogListEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;
import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.core.room.KeyMapEntity;
import com.selrador.mdm.core.room.NetworkEntity;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.core.room.TriggerEntity;
import com.selrador.mdm.widget.CloneConnectedView;
import com.selrador.mdm.widget.FileIconView;
import com.selrador.mdm.widget.TextIconView;

import device.parcel.ActivityResult;
import device.parcel.FileInfo;
import device.parcel.StringPair;
import device.parcel.TextRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import util.AppUtils;
import app.common.DateFormatter;
import util.FileUtils;
import app.device4.DeviceInfoHelper;
import app.image.ImageLoader;
import app.info.DeviceInfo;
import app.ipc.ExceptionLogger;
import app.settings.SettingItem;
import app.storage2.MdmUtils;
import app.util.functional.ResultKt;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;


public final class ConfigItemAdapter extends BaseQuickAdapter {

    /**
     * Picks the branch of convert used for every row of this adapter and never changes after
     * construction; each value expects one element class, so a list holding anything else fails
     * with a ClassCastException when bound.
     */
    public final int itemType;

    /**
     * The screen that owns the list (FileExplorerActivity sets itself). convert never calls back
     * into it.
     */
    public Object callback;

    /**
     * The layout must contain the view ids read by the branch for itemType, or the holder lookups
     * for those ids fail.
     */
    public ConfigItemAdapter(List list, int layoutResId, int itemType) {
        super(layoutResId, list);
        this.itemType = itemType;
    }

    /**
     * Defaults to the server app list: type 13 with its row layout and no initial data, so items
     * are supplied later.
     */
    public ConfigItemAdapter() {
        super(R.layout.view_item_app_app_layout, null);
        this.itemType = 13;
    }

    // Redraws the row at position (the task screen, after a row's download was removed or completed).
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public final void convert(BaseViewHolder holder, Object element) {
        // Any type not listed below falls to the default branch, which expects a plain String.
        switch (this.itemType) {
            case 0:
                PackageInfo item = (PackageInfo) element;
                // Shows the app name and package on two lines, e.g. a label and "com.example.app"
                // separated by CRLF.
                holder.setText(R.id.itemString, AppUtils.getAppName(item.packageName) + "\r\n" + item.packageName);
                return;
            case 1:
                // The Integer is read as a string resource id, not printed as a number.
                holder.setText(R.id.itemString, ((Integer) element).intValue());
                return;
            case 2:
                StringPair item2 = (StringPair) element;
                holder.setText(R.id.title, item2.first);
                holder.setText(R.id.label, item2.second);
                // Even adapter positions get white and odd ones color_f53, so row 0 is white and
                // row 1 tinted; the position is read at bind time, so rows moved without a rebind
                // keep their old colour.
                holder.setBackgroundResource(R.id.bg, holder.getBindingAdapterPosition() % 2 == 0 ? android.R.color.white : R.color.color_f53);
                return;
            case 3:
                ActivityResult item3 = (ActivityResult) element;
                // requestCode is used as a drawable id, and resultCode and flags as text resource
                // ids for the title and summary.
                holder.setImageResource(R.id.icon, item3.requestCode);
                holder.setText(R.id.title, item3.resultCode);
                holder.setText(R.id.summary, item3.flags);
                return;
            case 4:
                SuggestEntity item4 = (SuggestEntity) element;
                String[] strArr = getContext().getResources().getStringArray(R.array.suggest_flag);
                Integer flag = item4.getFlag();
                // A null flag selects the first entry of the suggest_flag array, so a flag of 2
                // shows the third label.
                holder.setText(R.id.replayFlag, strArr[flag != null ? flag.intValue() : 0]);
                long lastUpdateTime = item4.getLastUpdateTime();
                // Date formats are cached per thread, keyed by their pattern
                Map map = (Map) DateFormatter.formatCache.get();
                // A missing entry is created once and stored, so later rows on the same thread
                // reuse it; SimpleDateFormat keeps mutable state, which is why each thread holds
                // its own.
                DateFormat dateFormat = (SimpleDateFormat) map.get("yyyy-MM-dd HH:mm:ss");
                if (dateFormat == null) {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    map.put("yyyy-MM-dd HH:mm:ss", dateFormat);
                }
                holder.setText(R.id.time, dateFormat.format(new Date(lastUpdateTime)));
                holder.setText(R.id.title, item4.getTitle());
                return;
            case 5:
                KeyMapEntity item5 = (KeyMapEntity) element;
                holder.setText(R.id.keyName, item5.getKeyName());
                ((TextIconView) holder.getView(R.id.keyIcon)).setText(item5.getKeyIcon());
                // Index 0 remaps to another key, 1 launches an app, 2 starts a trigger and null
                // means unset; any other index writes nothing to keyTarget.
                Integer keyFuncIndex = item5.getKeyFuncIndex();
                if (keyFuncIndex != null && keyFuncIndex.intValue() == 0) {
                    String keyNewName = item5.getKeyNewName();
                    // The new key's name is preferred; when it is null its code is shown instead,
                    // e.g. code 24 gives "24", and with both null the text is set to null.
                    if (keyNewName == null) {
                        Integer keyNewCode = item5.getKeyNewCode();
                        keyNewName = keyNewCode != null ? keyNewCode.toString() : null;
                    }
                    holder.setText(R.id.keyTarget, keyNewName);
                    return;
                }
                if (keyFuncIndex != null && keyFuncIndex.intValue() == 1) {
                    String startAppContent = item5.getStartAppContent();
                    // A null content becomes "/", which has nothing after the slash, so
                    // unflattenFromString returns null and the label ends up as an empty string.
                    ComponentName unflattenFromString = ComponentName.unflattenFromString(startAppContent == null ? "/" : startAppContent);
                    String appLabel = unflattenFromString != null ? DeviceInfoHelper.getAppLabel(getContext(), unflattenFromString.getPackageName()) : null;
                    if (appLabel == null) {
                        appLabel = "";
                    }
                    holder.setText(R.id.keyTarget, appLabel);
                    return;
                }
                if (keyFuncIndex != null && keyFuncIndex.intValue() == 2) {
                    Object result;
                    try {
                        // Both translation and setText sit inside the try, so a throw from either
                        // lands in ExceptionLogger and triggers the raw-name fallback below.
                        result = holder.setText(R.id.keyTarget, AppUtils.translate(item5.getStartTriggerName()));
                    } catch (Throwable th) {
                        result = ExceptionLogger.log(th);
                    }
                    // Falls back to the raw trigger name when it cannot be translated
                    Throwable exceptionOrNull = ResultKt.exceptionOrNull(result);
                    if (exceptionOrNull != null) {
                        holder.setText(R.id.keyTarget, (CharSequence) item5.getStartTriggerName());
                        return;
                    }
                    return;
                }
                // With no function chosen the target reads key_no_config.
                if (keyFuncIndex == null) {
                    holder.setText(R.id.keyTarget, R.string.key_no_config);
                    return;
                }
                return;
            case 6:
                AppInfo item7 = (AppInfo) element;
                holder.setImageDrawable(R.id.imgIcon, item7.getIcon());
                holder.setText(R.id.tvAppName, item7.getAppName());
                return;
            case 7:
                TriggerEntity item8 = (TriggerEntity) element;
                try {
                    // If translation throws, the catch shows the untranslated trigger name; the
                    // selection mark is hidden in this list either way.
                    holder.setText(R.id.funcName, AppUtils.translate(item8.getTriggerName()));
                } catch (Exception unused) {
                    holder.setText(R.id.funcName, (CharSequence) item8.getTriggerName());
                }
                holder.setVisible(R.id.imgSelect, false);
                return;
            case 8:
                FileInfo item6 = (FileInfo) element;
                // The title is the file's last path segment and the summary is the full stored
                // path.
                holder.setText(R.id.fileName, item6.file.getName());
                holder.setText(R.id.fileSummary, item6.path);
                ((FileIconView) holder.getView(R.id.fileIcon)).setIconInfo(item6);
                return;
            case 9:
                SdkLogListEntity item9 = (SdkLogListEntity) element;
                holder.setText(R.id.appVersion, item9.getVersion());
                holder.setText(R.id.changeLog, item9.getChangeLog());
                return;
            case 10:
                AppTaskEntity item10 = (AppTaskEntity) element;
                holder.setText(R.id.appName, item10.getAppName());
                ImageLoader.load((ImageView) holder.getView(R.id.appIcon), item10.getAppIcon());
                MaterialButton materialButton = (MaterialButton) holder.getView(R.id.appOperation);
                // State 6 shows a download error, 3 offers continue, 1 shows wait, and 2 or any
                // other state shows pause; only state 3 uses the progress colour for text and
                // outline.
                int state = item10.getState();
                if (state == 6) {
                    materialButton.setText(getContext().getString(R.string.app_download_error));
                    materialButton.setTextColor(getContext().getColor(R.color.colorAppUninstall));
                    materialButton.setStrokeColorResource(R.color.colorAppUninstall);
                } else if (state == 3) {
                    materialButton.setText(getContext().getString(R.string.app_continue));
                    materialButton.setTextColor(getContext().getColor(R.color.colorAppProgress));
                    materialButton.setStrokeColorResource(R.color.colorAppProgress);
                } else if (state == 1) {
                    materialButton.setText(getContext().getString(R.string.app_wait));
                    materialButton.setTextColor(getContext().getColor(R.color.colorAppUninstall));
                    materialButton.setStrokeColorResource(R.color.colorAppUninstall);
                } else if (state == 2) {
                    materialButton.setText(getContext().getString(R.string.app_pause));
                    materialButton.setTextColor(getContext().getColor(R.color.colorAppUninstall));
                    materialButton.setStrokeColorResource(R.color.colorAppUninstall);
                } else {
                    materialButton.setText(getContext().getString(R.string.app_pause));
                    materialButton.setTextColor(getContext().getColor(R.color.colorAppUninstall));
                    materialButton.setStrokeColorResource(R.color.colorAppUninstall);
                }
                ((ProgressBar) holder.getView(R.id.downloadProgress)).setProgress(item10.getProgress());
                holder.setText(R.id.convertSpeed, item10.getConvertSpeed());
                // Sizes are joined as given, e.g. 512 and 2048 give "512/2048".
                holder.setText(R.id.completeTotal, item10.getDownloadSize() + "/" + item10.getFileSize());
                // A progress of 40 shows "40%" and fills the bar to the same value.
                holder.setText(R.id.tvProgress, item10.getProgress() + "%");
                return;
            case 11:
                TextRecord item11 = (TextRecord) element;
                holder.setImageResource(R.id.icon, item11.start);
                holder.setText(R.id.title, item11.end);
                String title = item11.title;
                holder.setText(R.id.content, title);
                // Exactly one of arrow and content is shown: a non-empty title shows content and
                // hides the arrow, an empty one shows only the arrow.
                holder.setGone(R.id.arrow, !TextUtils.isEmpty(title));
                holder.setGone(R.id.content, TextUtils.isEmpty(title));
                return;
            case 12:
                com.blankj.utilcode.util.AppUtils.AppInfo item12 = (com.blankj.utilcode.util.AppUtils.AppInfo) element;
                holder.setText(R.id.appName, item12.getName());
                holder.setText(R.id.appVersion, item12.getVersionName());
                holder.setText(R.id.appPackageName, item12.getPackageName());
                String pathname = item12.getPackagePath();
                TextView appSizeView = (TextView) holder.getView(R.id.appSize);
                // The tag records which package this recycled view currently shows; the background
                // result is applied only if the tag still matches.
                appSizeView.setTag(pathname);
                // Shows the size for -1 as a placeholder until the lookup finishes.
                appSizeView.setText(AppUtils.formatSize(-1));
                // The lookup may touch the network, so it runs off the UI thread.
                new Thread(() -> {
                long j = -1;
                int i = FileUtils.FLAGS;
                // A remote package is sized by its Content-Length; if that request fails, the local file is tried
                sizeLookup:
                {
                    // A path with a letters-only scheme followed by "://" and no whitespace, such
                    // as an http URL, takes the network branch.
                    if (pathname.matches("[a-zA-z]+://[^\\s]*")) {
                        HttpURLConnection connection = null;
                        try {
                            connection = (HttpURLConnection) new URL(pathname).openConnection();
                            // Asking for an identity encoding keeps the server from compressing
                            // the body, so Content-Length gives the file's own byte count.
                            connection.setRequestProperty("Accept-Encoding", "identity");
                            connection.connect();
                            if (connection.getResponseCode() == 200) {
                                // Any status other than 200 leaves the size at -1, and
                                // getContentLength also gives -1 when the header is absent.
                                j = connection.getContentLength();
                            }
                            // Once a response arrives, the local file is skipped even for a
                            // non-200 status; only an IOException falls through to it.
                            break sizeLookup;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                    }
                    // A missing local file leaves the size at -1.
                    File file = FileUtils.getFile(pathname);
                    if (FileUtils.exists(file)) {
                        j = file.length();
                    }
                }
                long size = j;
                // The result is posted to the view's UI thread; if the row was rebound to another
                // package path, the tag differs and the stale size is dropped.
                appSizeView.post(() -> {
                    if (pathname.equals(appSizeView.getTag())) {
                        appSizeView.setText(AppUtils.formatSize(size));
                    }
                });
                }).start();
                holder.setImageDrawable(R.id.appIcon, item12.getIcon());
                return;
            case 13:
                ServerAppInfo item13 = (ServerAppInfo) element;
                ImageLoader.load((ImageView) holder.getView(R.id.icon), item13.getImgPath());
                holder.setText(R.id.appName, item13.getName());
                // The row text fills version_name_s_s with the version name passed through
                // DeviceInfo.truncate with 7, then the formatted file size.
                String sizeText = AppUtils.formatSize(item13.getFileSize());
                String string = getContext().getString(R.string.version_name_s_s);
                Object[] objArr = new Object[2];
                String versionName = item13.getVersionName();
                objArr[0] = DeviceInfo.truncate(7, versionName);
                objArr[1] = sizeText;
                // copyOf returns an array of the same two values, passed as the varargs of
                // String.format.
                String format = String.format(string, Arrays.copyOf(objArr, 2));
                holder.setText(R.id.versionSize, (CharSequence) format);
                holder.setText(R.id.appOperation, item13.getOperation());
                return;
            case 14:
                PackageItemInfo packageItemInfo;
                NetworkEntity item14 = (NetworkEntity) element;
                String appPkg = item14.getAppPkg();
                Drawable drawable = null;
                // An empty or null package skips the lookup, leaving the icon null.
                if (!TextUtils.isEmpty(appPkg)) {
                    try {
                        // Any exception, such as a package that is not installed, is swallowed and
                        // the row shows no icon.
                        PackageManager packageManager = AppUtils.getApp().getPackageManager();
                        PackageInfo packageInfo = packageManager.getPackageInfo(appPkg, 0);
                        if (packageInfo != null && (packageItemInfo = packageInfo.applicationInfo) != null) {
                            drawable = packageItemInfo.loadIcon(packageManager);
                        }
                    } catch (Exception unused2) {
                    }
                }
                // A null drawable clears the icon, so a recycled row does not keep the previous
                // app's image.
                holder.setImageDrawable(R.id.appIcon, drawable);
                holder.setText(R.id.appName, AppUtils.getAppName(item14.getAppPkg()));
                // Wi-Fi and mobile data each show an allowed or denied icon from their own flag.
                holder.setImageResource(R.id.cbWifi, item14.getWifiAllow() ? R.drawable.ic_app_network_ture : R.drawable.ic_app_network_false);
                holder.setImageResource(R.id.cbData, item14.getDataAllow() ? R.drawable.ic_app_network_ture : R.drawable.ic_app_network_false);
                return;
            case 15:
                String item15 = (String) element;
                ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
                // Row height and the title's side padding come from CloneConnectedView's shared
                // spacing values; top and bottom padding are zero.
                layoutParams.height = CloneConnectedView.spacingLarge;
                holder.itemView.setLayoutParams(layoutParams);
                holder.setText(R.id.itemTitle, item15);
                View view = holder.getView(R.id.itemTitle);
                int i2 = CloneConnectedView.spacingSmall;
                view.setPadding(i2, 0, i2, 0);
                return;
            case 16:
                TextRecord item16 = (TextRecord) element;
                TextView textView = (TextView) holder.getView(R.id.item);
                textView.setText(item16.end);
                // Gravity 16 is Gravity.CENTER_VERTICAL, so the label sits vertically centred
                // beside its icon.
                textView.setGravity(16);
                textView.setPadding(AppUtils.dpToPx(15.0f), 0, AppUtils.dpToPx(15.0f), 0);
                // The record's start value is used as a drawable id and placed on the left of the
                // text; the other sides are left empty.
                textView.setCompoundDrawablesWithIntrinsicBounds(AppUtils.getApp().getDrawable(item16.start), (Drawable) null, (Drawable) null, (Drawable) null);
                textView.setCompoundDrawablePadding(AppUtils.dpToPx(5.0f));
                return;
            case 17:
                ServerAppInfo item17 = (ServerAppInfo) element;
                ImageLoader.load((ImageView) holder.getView(R.id.icon), item17.getImgPath());
                holder.setText(R.id.appName, item17.getName());
                String sizeText2 = AppUtils.formatSize(item17.getFileSize());
                String localVersionName = item17.getLocalVersionName();
                // The locally installed version name wins when it is non-empty; otherwise the
                // server's version is shown.
                String versionName2 = (localVersionName == null || localVersionName.length() == 0) ? item17.getVersionName() : item17.getLocalVersionName();
                String string2 = getContext().getString(R.string.version_name_s_s);
                String format2 = String.format(string2, Arrays.copyOf(new Object[]{DeviceInfo.truncate(7, versionName2), sizeText2}, 2));
                holder.setText(R.id.versionSize, (CharSequence) format2);
                holder.setText(R.id.appOperation, item17.getOperation());
                return;
            case 18:
                AppInfo item18 = (AppInfo) element;
                holder.setImageDrawable(R.id.icon, item18.getIcon());
                // The app name goes through DeviceInfo.truncate with 20 and the version through it
                // with 7 before they are shown.
                holder.setText(R.id.appName, (CharSequence) DeviceInfo.truncate(20, item18.getAppName()));
                String string3 = getContext().getString(R.string.version_name_s_s);
                String format3 = String.format(string3, Arrays.copyOf(new Object[]{DeviceInfo.truncate(7, item18.getVersionName()), item18.getSize()}, 2));
                holder.setText(R.id.versionSize, (CharSequence) format3);
                holder.setText(R.id.appOperation, item18.getOperation());
                return;
            case 19:
                AppLauncherInfo item19 = (AppLauncherInfo) element;
                holder.setText(R.id.tv_name, AppUtils.getActivityLabel(item19.getPkgName(), item19.getActName()));
                holder.setImageDrawable(R.id.iv_icon, AppUtils.getAppIcon(item19.getPkgName(), item19.getActName()));
                // An empty preference falls back to black; any stored value must be a colour
                // string that Color.parseColor accepts, or it throws IllegalArgumentException.
                String str2 = (String) MdmUtils.getPreference("launcherTextColor", "");
                if (str2.length() == 0) {
                    str2 = "#000000";
                }
                holder.setTextColor(R.id.tv_name, Color.parseColor(str2));
                ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
                ViewGroup.LayoutParams layoutParams2 = imageView.getLayoutParams();
                // The icon is square, with the preference read as dp and 60 dp by default; e.g. 48
                // sets width and height to 48 dp converted to pixels.
                float intValue = ((Number) MdmUtils.getPreference("launcherIconSize", 60)).intValue();
                layoutParams2.height = AppUtils.dpToPx(intValue);
                layoutParams2.width = AppUtils.dpToPx(intValue);
                imageView.setLayoutParams(layoutParams2);
                return;
            case 20:
                SettingItem item20 = (SettingItem) element;
                holder.setText(R.id.tv_title, item20.title);
                holder.setText(R.id.tv_summary, item20.summary);
                return;
            case 21:
                AppLauncherInfo item21 = (AppLauncherInfo) element;
                // Types 21 and 22 bind identically: package, checked state, activity label and
                // icon of the launcher entry.
                holder.setText(R.id.app_pkg, item21.getPkgName());
                ((CheckBox) holder.getView(R.id.checkBox)).setChecked(item21.isCheck());
                holder.setText(R.id.app_name, AppUtils.getActivityLabel(item21.getPkgName(), item21.getActName()));
                holder.setImageDrawable(R.id.icon, AppUtils.getAppIcon(item21.getPkgName(), item21.getActName()));
                return;
            case 22:
                AppLauncherInfo item22 = (AppLauncherInfo) element;
                holder.setText(R.id.app_pkg, item22.getPkgName());
                ((CheckBox) holder.getView(R.id.checkBox)).setChecked(item22.isCheck());
                holder.setText(R.id.app_name, AppUtils.getActivityLabel(item22.getPkgName(), item22.getActName()));
                holder.setImageDrawable(R.id.icon, AppUtils.getAppIcon(item22.getPkgName(), item22.getActName()));
                return;
            case 23:
                holder.setText(R.id.item, ((SerialHistoryCmd) element).getCmd());
                return;
            default:
                // The element is shown as a plain String in the content view.
                holder.setText(R.id.content, (String) element);
                return;
        }
    }
}
