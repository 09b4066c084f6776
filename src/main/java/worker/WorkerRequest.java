package worker;

import com.google.gson.Gson;
import com.selrador.mdm.core.entity.ServerAppInfo;

import app.download.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The search screen's install tap, run once the network allows it (checkDownloadNetwork): the app
 * downloads from its filePath to apkPath, with the app as JSON for the completion handler.
 */
public final class WorkerRequest implements Function0<Unit> {
    public final ServerAppInfo appInfo;
    public final String apkPath;
    public final int kind;

    public WorkerRequest(ServerAppInfo appInfo, String apkPath, int kind) {
        this.appInfo = appInfo;
        this.apkPath = apkPath;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        DownloadManager.getInstance().enqueue(appInfo.getFilePath(), apkPath, new Gson().toJson(appInfo));
        return Unit.INSTANCE;
    }
}
