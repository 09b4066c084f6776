/*
 * Shows an icon for a file or folder with a short type label. setIconInfo picks the folder or
 * generic file image. For files it sets the label from a small MIME-type table, falling back to
 * the path's extension or "?". The label is hidden for directories and shown otherwise.
 */
package com.selrador.mdm.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selrador.mdm.R;

import java.io.File;
import java.util.HashMap;

import device.parcel.FileInfo;

import util.FileUtils;
import app.image.ImageLoader;
public class FileIconView extends ConstraintLayout {
    public final ImageView icon;
    public final TextView type;

    public FileIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.view_widget_file_icon, this, true);
        this.icon = (ImageView) findViewById(R.id.icon);
        this.type = (TextView) findViewById(R.id.type);
    }

    public void setIconInfo(FileInfo fileInfo) {
        // The directory test runs here to choose the image and again at the end to set label
        // visibility, both times on fileInfo.file.
        boolean isDirectory = FileUtils.isDirectory(fileInfo.file);
        TextView textView = this.type;
        ImageView imageView = this.icon;
        File file = fileInfo.file;
        if (isDirectory) {
            ImageLoader.loadResource(imageView, R.drawable.ic_file_folder);
        } else {
            ImageLoader.loadResource(imageView, R.drawable.ic_file_icon);
            // Only two MIME types map to fixed labels, and any other type falls back to the
            // extension; the map is rebuilt on every call.
            HashMap hashMap = new HashMap();
            hashMap.put("application/rar", "RAR");
            hashMap.put("application/vnd.ms-excel", "EXCEL");
            String str = "";
            if (file != null) {
                String path = file.getPath();
                if (!TextUtils.isEmpty(path)) {
                    // 46 is the '.' character, and a dot counts only when it lies after the last
                    // separator. So "/sdcard/a.b/readme" gives no extension, "/sdcard/doc.rar"
                    // gives "rar", and "x." gives an empty string.
                    int lastIndexOf = path.lastIndexOf(46);
                    int lastIndexOf2 = path.lastIndexOf(File.separator);
                    if (lastIndexOf != -1 && lastIndexOf2 < lastIndexOf) {
                        str = path.substring(lastIndexOf + 1);
                    }
                }
            }
            // A null file, an empty path, no dot or a trailing dot all end up showing "?".
            boolean isEmpty = TextUtils.isEmpty(str);
            String str2 = fileInfo.mimeType;
            if (isEmpty) {
                str = "?";
            }
            // A mapped MIME type wins over the extension: "data.bin" with mimeType application/rar
            // shows "RAR". An unmapped or null mimeType shows the extension with its case
            // unchanged.
            textView.setText((CharSequence) hashMap.getOrDefault(str2, str));
        }
        if (FileUtils.isDirectory(file)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }
}
