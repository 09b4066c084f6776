/*
 * Content provider that exposes several binder services to other processes. On creation it
 * registers services with ServiceManager by name, adding one more on builds whose custom function
 * id starts with "NRE". Clients can also fetch a binder directly: query wraps one in a
 * BinderCursor chosen by the first selection argument, and call returns one in a Bundle chosen by
 * its arg. call additionally answers "mdmPackageVerify" with an on/off summary string. Each query
 * or call constructs a new binder object instead of reusing the registered ones, and insert,
 * update, delete and getType change nothing.
 */
package com.selrador.mdm.core.impl.mdm;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.ServiceManager;
import android.text.TextUtils;

import app.binder.CompatService;
import app.binder.GpioPowerStub;
import app.binder.MdmService;
import app.binder.MdmServiceStub2;
import app.binder.NfcConfigService;
import app.binder2.MtService;
import app.binder2.SilentInstaller;
import app.context.AppContext;
import app.cursor.BinderCursor;
import app.ipc.ExceptionLogger;
import app.storage2.MdmUtils;
import util.DeviceUtils;
import com.selrador.mdm.R;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MdmCoreProvider extends ContentProvider {
    @Override
    public final int delete(Uri uri, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        // No rows are stored, so this reports zero affected rows for any URI.
        return 0;
    }

    @Override
    public final String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentvalues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override
    public final boolean onCreate() {
        // Each registration has its own try/catch, so if one name throws, the error is logged and
        // the remaining services are still registered.
        try {
            ServiceManager.addService("mdmSpdService", new MdmServiceStub2());
        } catch (Throwable th) {
            ExceptionLogger.log(th);
        }
        try {
            ServiceManager.addService("mdm_system_service", new NfcConfigService());
        } catch (Throwable th2) {
            ExceptionLogger.log(th2);
        }
        try {
            ServiceManager.addService("mdm", new MdmService());
        } catch (Throwable th3) {
            ExceptionLogger.log(th3);
        }
        // NRE (Meituan) builds also serve the device-state service their apps register with.
        if (SilentInstaller.getCustomFunc().startsWith("NRE")) {
            try {
                ServiceManager.addService("mdm_mt_service", new MtService());
            } catch (Throwable th4) {
                ExceptionLogger.log(th4);
            }
        }
        // Returns true whenever a Context is attached, whether or not any registration above
        // succeeded.
        return Objects.nonNull(getContext());
    }

    @Override
    public final int update(Uri uri, ContentValues contentvalues, String str, String[] strArr) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    // The first selection argument names the service whose binder is returned in a cursor.
    @Override
    public final Cursor query(Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        Binder iBinder;
        Intrinsics.checkNotNullParameter(uri, "uri");
        String str3 = null;
        // Only the first selection argument is read. A null array or a null first element yields a
        // null cursor.
        if (strArr2 != null) {
            str3 = strArr2[0];
        }
        if (str3 == null) {
            return null;
        }
        // query recognizes "mdm_power_service" and "mdm_compat_service", which onCreate does not
        // register, but not "mdm_mt_service". Unknown names return null. Example: selectionArgs
        // {"mdm"} gives a cursor holding a fresh MdmService.
        switch (str3) {
            case "mdmSpdService":
                iBinder = new MdmServiceStub2();
                break;
            case "mdm_system_service":
                iBinder = new NfcConfigService();
                break;
            case "mdm_power_service":
                iBinder = new GpioPowerStub();
                break;
            case "mdm_compat_service":
                iBinder = new CompatService();
                break;
            case "mdm":
                iBinder = new MdmService();
                break;
            default:
                return null;
        }
        return new BinderCursor(iBinder);
    }

    @Override
    public final Bundle call(String str, String str2, Bundle bundle) {
        Binder iBinder;
        Intrinsics.checkNotNullParameter(str, "method");
        // For "mdmPackageVerify" the arg is overwritten with a localized on or off label chosen by
        // the policyAppAuthEnable preference. The preference defaults to off when unset, and the
        // label is returned under the settings summary key.
        if (TextUtils.equals(str, "mdmPackageVerify")) {
            // The three SDK branches (up to 27, 28 to 30, above 30) run identical code, so the
            // result does not vary with the platform version.
            if (Build.VERSION.SDK_INT <= 27) {
                // Throws if AppContext has no context yet, before the preference is read.
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                str2 = DeviceUtils.getString(((Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE)).booleanValue() ? R.string.turned_on : R.string.turned_off, null);
            } else if (Build.VERSION.SDK_INT <= 30) {
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                str2 = DeviceUtils.getString(((Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE)).booleanValue() ? R.string.turned_on : R.string.turned_off, null);
            } else {
                Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
                str2 = DeviceUtils.getString(((Boolean) MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE)).booleanValue() ? R.string.turned_on : R.string.turned_off, null);
            }
            Bundle bundle2 = new Bundle();
            bundle2.putString("com.android.settings.summary", str2);
            return bundle2;
        }
        // Any other method name is treated as a binder lookup keyed by arg, using the same names
        // as query.
        Bundle bundle3 = new Bundle();
        // A null or unrecognized arg still returns a Bundle, with a null "binder" entry, rather
        // than returning null.
        if (str2 == null) {
            iBinder = null;
        } else {
            switch (str2) {
                case "mdmSpdService":
                    iBinder = new MdmServiceStub2();
                    break;
                case "mdm_system_service":
                    iBinder = new NfcConfigService();
                    break;
                case "mdm_power_service":
                    iBinder = new GpioPowerStub();
                    break;
                case "mdm_compat_service":
                    iBinder = new CompatService();
                    break;
                case "mdm":
                    iBinder = new MdmService();
                    break;
                default:
                    iBinder = null;
                    break;
            }
        }
        bundle3.putBinder("binder", iBinder);
        return bundle3;
    }
}
