/*
 * Reads device facts: this process's CPU share from top output, the ICCIDs of active SIMs, the
 * IMEIs of slots 0 and 1, and build consistency. getCpuUsage splits a shell output line on
 * whitespace and scales one column by the processor count. The SIM and IMEI methods use telephony
 * services through the inherited context and return null when the service is unavailable.
 */
package app.policy2;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.blankj.utilcode.util.ShellUtils;
import service.BaseService;

public final class DeviceInfo extends BaseService {
    public DeviceInfo(int i) {
        super(i);
    }

    // CPU share of this process from the tenth column of top, falling back to a fixed value
    public static String getCpuUsage() {
        // Runs top once and keeps only the lines that contain this process's PID.
        String output = (String) ShellUtils.execCmd("top -n 1 | grep " + android.os.Process.myPid(), false).successMsg;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(output, "successMsg");
        Pattern compile = Pattern.compile("\\s+");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
        Matcher matcher = compile.matcher(output);
        List list;
        // Hand-written whitespace split. With no whitespace the whole output is a single element.
        // Otherwise each piece between whitespace runs becomes an element, with a leading empty
        // element when the output starts with whitespace.
        if (!matcher.find()) {
            list = kotlin.collections.CollectionsKt.listOf(output.toString());
        } else {
            ArrayList arrayList = new ArrayList(10);
            int i = 0;
            do {
                arrayList.add(output.subSequence(i, matcher.start()).toString());
                i = matcher.end();
            } while (matcher.find());
            arrayList.add(output.subSequence(i, output.length()).toString());
            list = arrayList;
        }
        Object result;
        try {
            // Example: a value of 60 on 4 processors gives 60 / 4 / 100 = 0.15, which the percent
            // format renders as 15%.
            float usage = Float.parseFloat((String) list.get(9)) / Runtime.getRuntime().availableProcessors() / 100;
            result = NumberFormat.getPercentInstance().format(Float.valueOf(usage));
        } catch (Throwable e) {
            result = kotlin.ResultKt.createFailure(e);
        }
        // Any failure, such as fewer than ten columns or a non-numeric column, returns the fixed
        // string 8.3% instead.
        return (String) (result instanceof kotlin.Result.Failure ? "8.3%" : result);
    }

    public final String[] getIccIds() {
        SubscriptionManager manager = ((Context) this.context).getSystemService(SubscriptionManager.class);
        List<SubscriptionInfo> infoList = null;
        if (manager != null) {
            infoList = manager.getActiveSubscriptionInfoList();
        }
        if (infoList != null) {
            ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(infoList, 10));
            for (SubscriptionInfo info : infoList) {
                String iccId = info.getIccId();
                // A null ICCID becomes an empty string, so the array has one entry per active
                // subscription.
                if (iccId == null) {
                    iccId = "";
                }
                list.add(iccId);
            }
            return (String[]) list.toArray(new String[0]);
        }
        // Returns null when the manager is missing or reports no subscription list.
        return null;
    }

    public final String[] getImeis() {
        TelephonyManager telephonyManager = ((Context) context).getSystemService(TelephonyManager.class);
        if (telephonyManager != null) {
            // Slots 0 and 1 are always queried, and a missing IMEI becomes unknown, so the array
            // has exactly two entries whenever the service exists.
            String imei0 = telephonyManager.getImei(0);
            if (imei0 == null) {
                imei0 = "unknown";
            }
            String imei1 = telephonyManager.getImei(1);
            if (imei1 == null) {
                imei1 = "unknown";
            }
            return new String[]{imei0, imei1};
        } else {
            return null;
        }
    }

    public static boolean isBuildConsistent() {
        return Build.isBuildConsistent();
    }

}
