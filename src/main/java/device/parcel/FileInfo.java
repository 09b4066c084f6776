/*
 * Mutable description of one file: the File object, a type number, its name, path and MIME type,
 * printed via BaseScreen.toJson2.
 */
package device.parcel;

import app.logging.BaseScreen;

import java.io.File;

public final class FileInfo {
    public File file;
    public int type;
    public String name;
    public String path;
    public String mimeType;

    @Override
    public final String toString() {
        return BaseScreen.toJson2(this);
    }
}
