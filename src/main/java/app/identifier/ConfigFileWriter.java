/*
 * Saves a JSON config as an encrypted file in the config directory, named from the timestamp, then
 * tries to upload the same JSON. The file is deleted when the upload succeeds and kept when it
 * fails. With clearOld set, existing files are deleted before the write and
 * ConfigFileUtils.deleteAll runs after the upload.
 */
package app.identifier;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

public final class ConfigFileWriter extends ConfigTask {
    public final boolean clearOld;
    public final Context context;
    public final JSONObject json;
    public final long timestamp;

    public ConfigFileWriter(boolean clearOld, Context context, long timestamp, JSONObject json) {
        this.clearOld = clearOld;
        this.context = context;
        this.timestamp = timestamp;
        this.json = json;
    }

    @Override
    public final void execute() {
        boolean clearOld = this.clearOld;
        Context context = this.context;
        long timestamp = this.timestamp;
        JSONObject json = this.json;
        // Each file already listed in the config directory is deleted by name before the new file
        // is written.
        if (clearOld) {
            for (File file : (ArrayList<File>) ConfigFileUtils.listFiles(ConfigFileUtils.configDir(context))) {
                ConfigFileUtils.deleteFile(context, file.getName());
            }
        }
        ConfigFileUtils.prepareDir(context);
        FileOutputStream fileOutputStream = null;
        try {
            byte[] bytes = json.toString().getBytes();
            byte[] encrypted;
            try {
                byte[] keyBytes = DispatchRunnable.keyBytes(context);
                byte[] halfKey = DispatchRunnable.cachedKey;
                // The half key is built only when the cache is null or empty, and is stored in
                // DispatchRunnable.cachedKey for later calls. A 32-byte key, for example, caches
                // bytes 0 to 15.
                if (halfKey == null || halfKey.length <= 0) {
                    // Cache the first half of the key
                    halfKey = Arrays.copyOfRange(DispatchRunnable.keyBytes(context), 0, DispatchRunnable.keyBytes(context).length / 2);
                    DispatchRunnable.cachedKey = halfKey;
                }
                encrypted = FileNameUtils.encrypt(keyBytes, bytes, halfKey);
            } catch (Throwable unused) {
                encrypted = new byte[0];
            }
            String fileName = ConfigFileUtils.fileName(timestamp);
            File target = new File(ConfigFileUtils.configDir(context) + "/" + fileName);
            // FileOutputStream cannot create missing directories, so the parent is created first.
            if (!target.getParentFile().exists()) {
                target.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(target);
            fileOutputStream.write(encrypted);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        boolean upload = ConfigFileUtils.upload(context, json);
        if (upload) {
            String savedName = ConfigFileUtils.fileName(timestamp);
            // An empty name from fileName skips the delete.
            if (savedName.length() != 0) {
                try {
                    File written = new File(ConfigFileUtils.configDir(context) + "/" + savedName);
                    if (written.exists()) {
                        written.delete();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        // This runs whether or not the upload succeeded.
        if (clearOld) {
            ConfigFileUtils.deleteAll(context);
        }
        // A failed upload keeps the file for a later try.
        if (!upload) {
            return;
        }
        ConfigFileUtils.deleteFile(context, ConfigFileUtils.fileName(timestamp));
    }
}
