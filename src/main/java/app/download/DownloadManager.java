/*
 * Queues APK downloads through a download client that the first enqueue builds and stores in
 * fetch. That client uses the OkHttp client built in the constructor, a task limit from the
 * apkMaxTaskNum preference, and a mode-0 StatusListener. delete and cancel pass the client a
 * ListHandler that acts on downloads matching a tag. They do nothing until enqueue has created the
 * client.
 */
package app.download;

import android.content.Context;

import com.tonyodev.fetch2.exception.FetchException;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import app.dispatch.StringUtil;

import u4ae.u588;

import u8c2.u620_2;

import ue88.u58f_2;
import ue88.u781_2;

import kotlin.jvm.internal.Intrinsics;

import app.context.AppContext;

import app.storage2.MdmUtils;
import request.ApkRequest;

/**
 * 下载管理服务
 */
public final class DownloadManager {

    /**
     * Holds the shared instance; android.util.Singleton creates it on the first get and returns
     * that same object afterwards.
     */
    public static final ManagerSingleton singleton = new ManagerSingleton();

    // The same object under the name Kotlin screens read (DownloadManager.instance).
    public static final DownloadManager instance = singleton.get();

    public u588 pendingFetch;
    /**
     * Null until the first enqueue; delete and cancel check it before use.
     */
    public u588 fetch;
    /**
     * Built once per manager and handed to the downloader, so every download shares this HTTP
     * client.
     */
    public final OkHttpClient settings;

    /**
     * 默认构造函数
     */
    public DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        settings = builder.build();
    }

    /**
     * 获取懒加载单例对象
     */
    public static DownloadManager getInstance() {
        return singleton.get();
    }

    /**
     * 提交下载请求
     */
    public final void enqueue(String url, String file, String extras) {
        u588 current = fetch;
        if (current != null) {
            // 等待持有该锁的操作结束
            synchronized (current.Ԯ) {
            }
        } else {
            Context context = AppContext.current().context.getApplicationContext();
            u58f_2 defaultMode = u1ac.u37f_2.Ϳ;
            u58f_2 globalMode = u1ac.u37f_2.Ԩ;
            u7de.u58f_2 logger = u1ac.u37f_2.ԯ;
            ue88.u52e_2 sharedOptions = u1ac.u37f_2.Ԯ;
            String filePath = context.getFilesDir().getAbsoluteFile() + "/_fetchData/temp";
            u620_2 smartLogging = new u620_2(context, filePath);
            ue88.u620_2 ascOrder = u1ac.u37f_2.Ԭ;
            // With no stored preference the limit is 3.
            int maxTasks = (Integer) MdmUtils.getPreference("apkMaxTaskNum", 3);
            // Zero passes this check; only a negative value such as -1 throws, before any client
            // exists.
            if (maxTasks < 0) {
                throw new FetchException("Concurrent limit cannot be less than 0", 0);
            }
            uaa1.u37f_2 downloader = new uaa1.u37f_2(settings);
            // 默认日志标签替换为命名空间
            if (logger != null) {
                // The tag is renamed only when it is exactly "fetch2"; any other tag is left as it
                // is.
                if (Intrinsics.areEqual(logger.ޅ, "fetch2")) {
                    logger.ޅ = "APK";
                }
            }
            fetch = ue88.u52a_2.Ϳ(new ue88.u52c_2(context, "APK", maxTasks, 1000L, downloader, globalMode, logger, true, true, sharedOptions, true, smartLogging, ascOrder, 300000L, true, 3, true));
            // Registered only here, when the client is created. Mode 0 means every status event
            // reaches AppInstallManager.handleStart.
            fetch.Ϳ(new StatusListener(0));
        }
        u781_2 installExtras = new u781_2(url, file);
        // A new map per call, so each request's metadata holds only the apkExtra key, even when
        // extras is empty.
        HashMap<String, String> metadata = new HashMap<>();
        metadata.put("apkExtra", extras);
        installExtras.ԩ(new u7de.u588(metadata));
        fetch.Ԫ(installExtras, new StringUtil(15));
    }

    // A store download: the app's server address to its local apk path, with no extras.
    public final void download(String url, String filePath) {
        // Passes an empty extras string, so the apkExtra entry is "".
        enqueue(url, filePath, "");
    }

    // Resumes a paused store download by queueing its address and path again.
    public final void addDownloadRequest(ApkRequest request) {
        enqueue(request.url, request.filePath, "");
    }

    /**
     * 删除与给定标识匹配的下载任务
     */
    public final void delete(String id) {
        u588 current = fetch;
        if (current != null) {
            synchronized (current.Ԯ) {
            }
            // Action 0 makes the handler submit a job for each listed download whose tag equals
            // id.
            fetch.ԫ(new ListHandler(this, id, 0));
        }
    }

    /**
     * 取消与给定标识匹配的下载任务
     */
    public final void cancel(String id) {
        u588 current = fetch;
        if (current != null) {
            synchronized (current.Ԯ) {
            }
            // Action 1 makes the handler call Ԭ with the id of each matching download.
            fetch.ԫ(new ListHandler(this, id, 1));
        }
    }
}
