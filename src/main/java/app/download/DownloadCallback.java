/*
 * Callback with an optional, default no-op hook for download task updates.
 */
package app.download;

public interface DownloadCallback {

    /**
     * @param request 下载任务
     */
    default void onDownloadUpdate(request.ApkRequest request) {
    }
}
