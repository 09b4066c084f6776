/*
 * Reads and writes the device's identity and basic system facts through system properties, global
 * settings and Android services. The shown model comes from persist.sys.developer, falling back to
 * ro.build.developer and then to Build.MODEL. setDeviceName writes that property along with the
 * global device_name setting and the Bluetooth adapter name, so getDeviceModel returns the new
 * name afterwards. getMdmUuid keeps a stored preference and the persist.sys.mdmUuid property in
 * step, with the preference taking precedence. The remaining methods report the default locale, a
 * build description and the total storage size as text.
 */
package app.device4;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemProperties;
import android.os.storage.StorageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.util.Locale;

import util.AppUtils;
import app.context.AppContext;
import kotlin.jvm.internal.Intrinsics;

public abstract class SystemInfo {
   public static final String getDeveloperName() {
      String name = SystemProperties.get("persist.sys.developer", getBuildDeveloper());
      Intrinsics.checkNotNullExpressionValue(name, "get(...)");
      return name;
   }

   /** The model the device shows as its own: the name set through setDeviceName, else the build's. */
   public static final String getDeviceModel() {
      return getDeveloperName();
   }

   public static final String getBuildDeveloper() {
      String name = SystemProperties.get("ro.build.developer", Build.MODEL);
      Intrinsics.checkNotNullExpressionValue(name, "get(...)");
      return name;
   }

   /**
    * One-line description of the system for diagnostic screens, for example
    * "Android 11 (API 30) MT6765_V1.2".
    */
   public static final String describe() {
      return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ") " + Build.DISPLAY;
   }

   public static final Locale getDefaultLocale() {
      LocaleList localeList = LocaleList.getDefault();
      // Index 0 of the default list is the user's highest-priority locale.
      Object locale = localeList.get(0);
      Intrinsics.checkNotNullExpressionValue(locale, "get(...)");
      return (Locale)locale;
   }

   public static final String getMdmUuid() {
      String storedUuid = (String)app.storage2.MdmUtils.getPreference("mdmUuid", "");
      // A non-empty stored value is copied into the property, so the property mirrors the
      // preference.
      if (!TextUtils.isEmpty((CharSequence)storedUuid)) {
         SystemProperties.set("persist.sys.mdmUuid", storedUuid);
      }

      Object propertyUuid = SystemProperties.get("persist.sys.mdmUuid", "");
      // The property value is passed as the fallback to the preference lookup.
      return (String)app.storage2.MdmUtils.getPreference("mdmUuid", (String)propertyUuid);
   }

   public static final String getTotalStorageText(Context context) {
      Intrinsics.checkNotNullParameter(context, "<this>");
      Object service = context.getSystemService(StorageManager.class);
      StorageManager storageManager = (StorageManager)service;
      Resources resources = context.getResources();
      long size;
      if (storageManager != null) {
         size = storageManager.getPrimaryStorageSize();
      } else {
         // Without a StorageManager the size is 0, so the text shows 0 followed by the formatter's
         // unit.
         size = 0L;
      }

      byte flags = 5;
      Formatter.BytesResult result = Formatter.formatBytes(resources, size, flags);
      // A fixed locale keeps the digit formatting independent of the device's locale.
      Locale locale = Locale.CHINA;
      Object[] args = new Object[1];
      String value = result.value;
      Intrinsics.checkNotNullExpressionValue(value, "value");
      // The formatted value is truncated to whole units
      Integer gigabytes = (int)Double.parseDouble(value.replace(',', '.'));
      args[0] = gigabytes;
      return String.format(locale, "%d", args) + result.units;
   }

   public static final void setDeviceName(String model) {
      Intrinsics.checkNotNullParameter(model, "model2");
      SystemProperties.set("persist.sys.developer", model);
      // The same name also goes into the global device_name setting, which needs write access to
      // global settings.
      Settings.Global.putString(AppContext.getInstance().context.getContentResolver(), "device_name", model);
      // From API 31 the adapter is reached through the Bluetooth manager, and on older releases
      // through the default adapter.
      if (Build.VERSION.SDK_INT >= 31) {
         AppUtils.getBluetoothManager().getAdapter().setName(model);
      } else {
         BluetoothAdapter.getDefaultAdapter().setName(model);
      }
   }
}
