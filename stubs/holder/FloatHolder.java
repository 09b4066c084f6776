// Stand-in for Fetch2's DefaultStorageResolver (com.tonyodev.fetch2core, not served; DownloadService names it
// holder.FloatHolder): where files are written. Downloads go to their own paths; tempDir is for partial data.
package holder;

import android.content.Context;

import java.io.File;

public class FloatHolder {
    public final Context context;
    public final String tempDir;

    public FloatHolder(Context context, String tempDir) {
        this.context = context;
        this.tempDir = tempDir;
    }

    // Makes the folders above path, so the file can be created.
    public File prepare(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
