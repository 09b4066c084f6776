package shortcut;

import com.selrador.mdm.core.entity.AppTaskEntity;

import java.util.List;

import app.download.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import u4ae.u588;

/**
 * Run once the network allows a download (DeviceInfoHelper.checkDownloadNetwork). Kind 14 is the
 * task screen's continue tap: the stopped download of the row (tagged with its url) is resumed.
 */
public final class ShortcutListener implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public ShortcutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        if (kind != 14) {
            throw new IllegalStateException("unknown listener kind " + kind);
        }
        String url = ((AppTaskEntity) target).getAppUrl();
        u588 fetch = DownloadManager.getInstance().fetch;
        // Before the first enqueue there is no client and nothing to resume.
        if (fetch != null) {
            fetch.ԫ(result -> {
                for (ue23.u52e_2 download : (List<ue23.u52e_2>) result) {
                    if (download.އ.equals(url)) {
                        fetch.resume(download.ޅ);
                    }
                }
            });
        }
        return Unit.INSTANCE;
    }
}
