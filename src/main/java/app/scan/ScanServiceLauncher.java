/*
 * Starts the barcode scan service selected by the persist.sys.scanheadtype system property. It
 * first sets two system properties, maps five known head-type keys to service intents, and starts
 * the matching intent through the app context. Only after that does it set the key-report
 * property. A failure to start is logged, not thrown.
 */
package app.scan;

import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemProperties;
import android.util.Log;

import java.util.HashMap;

import app.context.AppContext;
import app.log.MdmDataUtils;

public abstract class ScanServiceLauncher {

    /**
     * 启动扫描服务
     */
    public static void startScanService() {
        SystemProperties.set("persist.sys.iscamera", "close");
        SystemProperties.set("persist.sys.scanstopimme", "false");

        // Capacity 16 holds the five entries without resizing.
        HashMap<String, Intent> map = new HashMap<>(16);

        // 6703
        map.put("6703",
                new Intent().setComponent(new ComponentName("com.example.oemscandemo", "com.example.oemscandemo.MainService")));

        // 6603
        map.put("6603", new Intent().setPackage("com.geomobile.oemscanservice"));

        // camera
        map.put("camera", new Intent().setComponent(new ComponentName("com.scanservice", "com.scanbarcodeservice.ScanServices")));

        // cm60
        map.put("cm60", new Intent().setComponent(new ComponentName("com.dawn.java", "com.selrador.scan.ScanServices")));

        // N43
        map.put("N43", new Intent().setPackage("com.geomobile.BarcodeService"));

        // An empty or unknown head type gives a null intent; startService is still called with it,
        // and any exception it raises is caught below.
        Intent startIntent = map.get(SystemProperties.get("persist.sys.scanheadtype", ""));
        try {
            AppContext.getInstance().context.startService(startIntent);
            // Set only when startService returns normally, so a failed start leaves key reporting
            // unchanged.
            SystemProperties.set("persist.sys.keyreport", String.valueOf(true));
        } catch (Exception e) {
            MdmDataUtils.logError("扫描服务启动失败:" + Log.getStackTraceString(e));
        }
    }
}
