package app.network;

import android.os.Handler;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.device4.CallbackTask;
import app.listener.FileCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Two roles share this class. Built by MdmDatabase_Impl it is the DAO of NotificationEntity
 * (database and the two adapters set). Built by MdmDataUtils.downloadFile it is the callback of one
 * download (path, callback and handler set): the body is written to path, and the FileCallback
 * hears progress, the file or the error, then done, on the handler's thread.
 */
public final class DownloadRequest implements Callback {
    public RoomDatabase database;
    public EntityInsertionAdapter insertAdapter;
    public EntityDeletionOrUpdateAdapter downloadInfoAdapter;

    public Object path;
    public Object callback;
    public Handler handler;

    @Override
    public void onFailure(Call call, IOException e) {
        reportError(e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("download failed: HTTP " + response.code());
            }
            File file = new File((String) this.path);
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            long total = body.contentLength();
            long written = 0;
            int lastPercent = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    // Without a content length only the final 100 is reported.
                    if (total > 0) {
                        int percent = (int) (written * 100 / total);
                        if (percent != lastPercent && percent < 100) {
                            lastPercent = percent;
                            postProgress(percent);
                        }
                    }
                }
            }
            // Kind 1 reports 100 and the file, kind 0 then reports done.
            this.handler.post(new CallbackTask(this, 1));
            this.handler.post(new CallbackTask(this, 0));
        } catch (Exception e) {
            reportError(e);
        }
    }

    private void postProgress(int percent) {
        this.handler.post(() -> {
            FileCallback fileCallback = (FileCallback) this.callback;
            if (fileCallback != null) {
                fileCallback.onProgress(percent);
            }
        });
    }

    private void reportError(Exception e) {
        this.handler.post(() -> {
            FileCallback fileCallback = (FileCallback) this.callback;
            if (fileCallback != null) {
                fileCallback.onError(e);
            }
        });
        this.handler.post(new CallbackTask(this, 0));
    }
}
