package com.selrador.mdm.core.impl.mdm.hook;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.UserInfo;
import android.database.Cursor;
import android.net.ProxyInfo;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import com.selrador.mdm.R;

import java.util.ArrayList;
import java.util.List;

import app.log.MdmDataUtils;

import app.monitor.DeviceFuncSingleton;

import app.tls.cert.ViewFinder;

import util.AppUtils;
import com.blankj.utilcode.util.ShellUtils;

import app.context.AppContext;

@SuppressLint("MissingPermission")
public class MdmDeviceFunc extends DeviceAdminReceiver {

    public static final DeviceFuncSingleton holder = new DeviceFuncSingleton();

    public static MdmDeviceFunc getInstance() {
        return (MdmDeviceFunc) holder.get();
    }

    /**
     * Applies a user restriction by key. Failures are only logged, never thrown.
     */
    public final void addRestriction(final String betaVersion) {
        {
            if (!ensureDeviceOwner()) {
                return;
            }
            try {
                getInstance().getDevicePolicyManager().addUserRestriction(getAdminComponent(), betaVersion);
            } catch (Exception e) {
                MdmDataUtils.logError("addUserRestriction:" + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Tries to make this app device owner and returns whether it now is. It is synchronized
     * because it removes accounts and users, so two callers must not run it at once. Non-admin
     * users get a hint logged and false.
     */
    public final synchronized boolean ensureDeviceOwner() {
        final Context context = AppContext.getInstance().context;
        DevicePolicyManager devicePolicyManager = context.getSystemService(DevicePolicyManager.class);
        if (devicePolicyManager == null) {
            return false;
        }
        if (devicePolicyManager.isDeviceOwnerApp(AppContext.getInstance().context.getPackageName())) {
            return true;
        }
        // The admin is activated before anything else, so the later owner request refers to an
        // active component.
        if (!devicePolicyManager.isAdminActive(getAdminComponent())) {
            devicePolicyManager.setActiveAdmin(getAdminComponent(), true);
        }
        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager != null && !userManager.getUserInfo(UserHandle.myUserId()).isAdmin()) {
            MdmDataUtils.logDebug(AppUtils.getString(R.string.please_switch_admin, null));
            return false;
        }
        ArrayList<String> hideList = new ArrayList<>();
        try {
            final AccountManager accountManager = AccountManager.get(context);
            final Account[] accounts = accountManager.getAccounts();

            // Remove all accounts; hide the owning package when removal fails
            for (Account account : accounts) {
                hideList.add(account.type);
                try {
                    AccountManager.get(context).removeAccountAsUser(account, null, null, null, new UserHandle(0)).getResult();
                } catch (Exception ex) {
                    ShellUtils.execCmd("pm hide " + quoteShellArgument(account.type), false);
                }
            }

            // Remove every user except the primary one
            if (userManager != null) {
                List<UserInfo> userInfos = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? userManager.getAliveUsers() : userManager.getUsers(true);
                for (UserInfo it : userInfos) {
                    if (it.id != 0) {
                        userManager.removeUser(it.id);
                    }
                }
                // The list is re-read after removal. If any user besides one survives, the device
                // cannot take an owner, so this gives up.
                userInfos = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? userManager.getAliveUsers() : userManager.getUsers(true);
                if (userInfos.size() > 1) {
                    return false;
                }
            }

            // The provider receives the flattened admin component as the selection string. Only
            // whether the query throws matters, and the cursor is closed unread.
            final Uri uri = Uri.parse("content://com.selrador.provider.MDM.MDM_FUNC_PROVIDER/binder");
            final ContentResolver resolver = AppContext.getInstance().context.getContentResolver();
            try {
                Cursor cursor = resolver.query(uri, null, getAdminComponent().flattenToShortString(), null, null);
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                MdmDataUtils.logDebug(AppUtils.getString(R.string.please_switch_admin, null));
                MdmDataUtils.logError("设置设备管理员失败:" + Log.getStackTraceString(ex));
                ViewFinder.reportException(ex);
                return false;
            }
        } catch (Exception ex) {
            MdmDataUtils.logDebug(AppUtils.getString(R.string.please_switch_admin, null));
            MdmDataUtils.logInfo("设置设备管所有者失败:" + Log.getStackTraceString(ex));
            ViewFinder.reportException(ex);
            return false;
        } finally {
            // This runs on every way out of the try, early returns and failures included, so no
            // type hidden above stays hidden.
            for (String it : hideList) {
                ShellUtils.execCmd("pm unhide " + quoteShellArgument(it), false);
            }
        }

        // Ownership is re-checked here rather than assumed from the steps above.
        return devicePolicyManager.isDeviceOwnerApp(AppContext.getInstance().context.getPackageName());
    }

    /**
     * Wraps a value in single quotes for the shell, so a'b becomes 'a'\''b'.
     */
    private static String quoteShellArgument(final String value) {
        return "'" + value.replace("'", "'\\''") + "'";
    }

    /**
     * Unlike addRestriction, this does nothing unless a device owner already exists.
     */
    public final void removeRestriction(final String string) {
        if (getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            getInstance().getDevicePolicyManager().clearUserRestriction(getAdminComponent(), string);
        } catch (Exception e) {
            MdmDataUtils.logError("clearUserRestriction:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Returns true when there is no owner to clear. Returns false only if clearing throws.
     */
    public final boolean clearDeviceOwner() {
        final String deviceOwner = getDevicePolicyManager().getDeviceOwner();
        if (deviceOwner == null) {
            return true;
        }
        try {
            getDevicePolicyManager().clearDeviceOwnerApp(deviceOwner);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final ComponentName getAdminComponent() {

        return getWho(AppContext.getInstance().context);
    }

    public final DevicePolicyManager getDevicePolicyManager() {
        return getManager(AppContext.getInstance().context);
    }

    /**
     * 设置禁用相机或开启相机功能
     */
    public final void setCameraDisabled2(final boolean string) {
        // When allowing and no owner exists, there is nothing to undo. Returning early avoids the
        // account and user removal in ensureDeviceOwner. Every boolean setter below follows this
        // pattern.
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            // The argument is inverted, so true enables the camera.
            getDevicePolicyManager().setCameraDisabled(getAdminComponent(), !string);
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或开启屏幕截图功能
     */
    public final void setScreenCaptureDisabled2(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            getDevicePolicyManager().setScreenCaptureDisabled(getAdminComponent(), !string);
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置锁定或解锁 修改壁纸
     */
    public final void setWallpaperBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            // true clears the restriction, allowing wallpaper changes. false adds it.
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_SET_WALLPAPER);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_SET_WALLPAPER);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError("壁纸管控失败:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或开启 外接存储器
     */
    public final void setPhysicalMediaBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_MOUNT_PHYSICAL_MEDIA);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或开启 恢复出厂设置
     */
    public final void setFactoryResetBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_FACTORY_RESET);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_FACTORY_RESET);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置锁定或解锁 麦克风
     */
    public final void setMicrophoneUnmuteBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_UNMUTE_MICROPHONE);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_UNMUTE_MICROPHONE);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError("麦克风管控失败:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置锁定或解锁 添加用户
     */
    public final void setAddUserBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_ADD_USER);
                // The user switch restriction is applied only on Android 9 and later, paired with
                // the add user restriction.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_USER_SWITCH);
                }
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_ADD_USER);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_USER_SWITCH);
                }
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或允许非直接来源软件安装
     */
    public final void setUnknownSourcesBlocked(final boolean string) {
        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_INSTALL_UNKNOWN_SOURCES);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置密码复杂度
     */
    public final void setPasswordQuality2(final int quality) {
        // Quality 0 with no owner is skipped, since there is nothing to relax.
        if ((quality == 0) && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }

        try {
            getInstance().getDevicePolicyManager().setPasswordQuality(getAdminComponent(), quality);
        } catch (Exception e) {
            MdmDataUtils.logError("setPasswordQuality:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置全局代理，传入null值清理掉代理
     */
    public final void setGlobalProxy(final ProxyInfo mProxyInfo) {
        // null clears the proxy. With no owner there is nothing to clear, so this returns.
        if (mProxyInfo == null && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }

        try {
            getInstance().getDevicePolicyManager().setRecommendedGlobalProxy(getAdminComponent(), mProxyInfo);
        } catch (Exception e) {
            MdmDataUtils.logError("setRecommendedGlobalProxy:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或开启全局声音（静音）
     */
    public final void setMasterVolumeMuted2(final boolean string) {

        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            getDevicePolicyManager().setMasterVolumeMuted(getAdminComponent(), !string);
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁用或开启移除状态栏
     */
    public final void setStatusBarDisabled2(final boolean string) {

        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }

        try {
            getDevicePolicyManager().setStatusBarDisabled(getAdminComponent(), !string);
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 设置某些应用禁止被卸载
     */
    public final void setPackagesUninstallBlocked(final List<String> packageNames, boolean uninstallBlocked) {
        // Unlike the setters, this has no skip when no owner exists. One exception stops the loop,
        // and packages already handled keep their new state.
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            for (String packageName : packageNames) {
                getDevicePolicyManager().setUninstallBlocked(getAdminComponent(), packageName, uninstallBlocked);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError(Log.getStackTraceString(e));
        }
    }

    /**
     * 禁用或开启 USB文件传输
     */
    public final void setUsbFileTransferBlocked(final boolean string) {

        if (string && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            if (string) {
                getDevicePolicyManager().clearUserRestriction(getAdminComponent(), UserManager.DISALLOW_USB_FILE_TRANSFER);
            } else {
                getDevicePolicyManager().addUserRestriction(getAdminComponent(), UserManager.DISALLOW_USB_FILE_TRANSFER);
            }
        } catch (Exception e) {
            ViewFinder.reportException(e);
            MdmDataUtils.logError("USB工作模式控制:" + Log.getStackTraceString(e));
        }
    }

    /**
     * 设置禁止用户控制的应用
     */
    public final void setUserControlDisabledPackages2(final List<String> packages) {
        // An empty list clears the set. With no owner, that is skipped as there is nothing to
        // clear.
        if (packages.isEmpty() && getDevicePolicyManager().getDeviceOwner() == null) {
            return;
        }
        if (!ensureDeviceOwner()) {
            return;
        }
        try {
            getInstance().getDevicePolicyManager().setUserControlDisabledPackages(getAdminComponent(), packages);
        } catch (Exception e) {
            MdmDataUtils.logError("setUserControlDisabledPackages:" + Log.getStackTraceString(e));
        }
    }
}
