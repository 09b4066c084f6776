package viewmodel;

import androidx.lifecycle.ViewModel;

import com.selrador.mdm.core.entity.AppTaskEntity;
import com.selrador.mdm.core.entity.ServerAppInfo;

import java.util.ArrayList;
import java.util.List;

import json.JsonUtils;
import kotlin.jvm.functions.Function1;
import request.ApkRequest;
import util.AppUtils;

/**
 * The download task screen's model: turns downloads into the rows the screen lists.
 */
public final class TaskViewModel extends ViewModel {

    /**
     * One row per download, named after the store app that rides along with it as JSON under
     * "apkExtra"; a download without it keeps an empty name and icon. appUrl is the download's url,
     * which the screen matches progress updates and cancels by. The rows go to onParsed.
     */
    public final void parseTask(List downloads, Function1 onParsed) {
        List<AppTaskEntity> rows = new ArrayList<>();
        for (Object item : downloads) {
            ApkRequest download = (ApkRequest) item;
            AppTaskEntity row = new AppTaskEntity();
            String extra = download.request.params.get("apkExtra");
            ServerAppInfo info = extra == null || extra.isEmpty() ? null : JsonUtils.fromJsonClass(ServerAppInfo.class, extra);
            if (info != null) {
                row.setAppName(info.getName());
                row.setAppIcon(info.getImgPath());
                row.setVersionName(info.getVersionName());
            }
            row.setAppUrl(download.url);
            row.setProgress(download.getProgress());
            row.setState(download.status.code);
            // The whole size comes from the server once the transfer started, else from the store's record.
            long size = download.size > 0 ? download.size : info != null ? info.getFileSize() : 0;
            row.setFileSize(AppUtils.formatSize(size));
            row.setDownloadSize(AppUtils.formatSize(download.downloaded));
            rows.add(row);
        }
        onParsed.invoke(rows);
    }
}
