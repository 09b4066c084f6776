package app.detail;

import com.google.gson.Gson;
import com.selrador.mdm.core.entity.AppDetailEntity;

import app.download.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The detail screen's download or update tap, run once the network allows it (checkDownloadNetwork):
 * the app downloads from its filePath to apkPath, with the app as JSON for the completion handler.
 * kind is 0 for a first download and 1 for an update; both
 * fetch the store's current version the same way.
 */
public final class DetailWriteTask implements Function0<Unit> {
    public final AppDetailEntity entity;
    public final String apkPath;
    public final int kind;

    public DetailWriteTask(AppDetailEntity entity, String apkPath, int kind) {
        this.entity = entity;
        this.apkPath = apkPath;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        DownloadManager.getInstance().enqueue(entity.getFilePath(), apkPath, new Gson().toJson(entity));
        return Unit.INSTANCE;
    }
}
