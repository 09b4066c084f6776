package app.binder;

import android.content.Context;
import android.os.SystemProperties;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import util.AppUtils;
import text.StringUtils;
import app.context.AppContext;
import kotlin.jvm.internal.Intrinsics;

public final class NfcConfigService extends MdmServiceStub {
    public final Context context;

    public NfcConfigService() {
        super(2);
        attachInterface(this, "com.selrador.mdm.manager.IMdmSystemService");
        this.context = AppContext.getInstance().context;
    }

    public final boolean configureForCard(String key) {
        Intrinsics.checkNotNullParameter(key, "cardNumber");
        int len = key.length();
        boolean isSupportedLength = ArraysKt.contains(new Integer[]{4, 7, 10}, len / 2);
        if (!isSupportedLength) {
            return false;
        }
        String content = AppUtils.readFileText("vendor/etc/libnfc-hal-st.conf");
        int startIndex = StringUtils.indexOf(content, "CORE_CONF_PROP", 0, false, 6);
        if (startIndex > 0) {
            String endIndex = content.substring(0, startIndex);
            Intrinsics.checkNotNullExpressionValue(endIndex, "substring(...)");
            HashMap idMap = MapsKt.hashMapOf(new Pair[]{new Pair(4, "19"), new Pair(7, "1C"), new Pair(10, "1F")});
            HashMap configMap = MapsKt.hashMapOf(new Pair[]{new Pair(4, "04"), new Pair(7, "07"), new Pair(10, "0A")});
            Object idVal = idMap.getOrDefault(len / 2, "19");
            Object configVal = configMap.getOrDefault(len / 2, "04");
            int keyLen = key.length();
            int pairSize = len / 2 + (keyLen % 2 == 0 ? 0 : 1);
            ArrayList pairs = new ArrayList<>(pairSize);
            int i = 0;
            while (i >= 0 && i < keyLen) {
                int end2 = i + 2;
                String substring = key.subSequence(i, (end2 >= 0 && end2 <= keyLen) ? end2 : keyLen).toString();
                Intrinsics.checkNotNullParameter(substring, "it");
                pairs.add(substring);
                i = end2;
            }
            String numbersStr = CollectionsKt.joinToString(pairs, ", ", "", "", -1, "...", null);
            String confPath = "sdcard/libnfc-hal-st.conf";
            AppUtils.writeText(confPath,
                endIndex + "CORE_CONF_PROP={ 20, 02, " + idVal + ", 07,\n"
                + "        a1, 01, 19,\n"
                + "        a2, 01, 15,\n"
                + "        80, 01, 01,\n"
                + "        08, 01, 01,\n"
                + "        11, 01, 01,\n"
                + "        19, 01, 01,\n"
                + "        33, " + configVal + ", " + numbersStr + "\n}\n");
            SystemProperties.set("persist.sys.cpnfchalconf", "1");
            return true;
        } else {
            return false;
        }
    }
}
