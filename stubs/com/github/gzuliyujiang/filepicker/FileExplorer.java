// Stand-in for the filepicker library's FileExplorer view (com.github.gzuliyujiang:filepicker, not served here):
// a plain list of the files in the external storage root, so fragment_file_explorer_layout inflates.
package com.github.gzuliyujiang.filepicker;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileExplorer extends ListView {
    public FileExplorer(Context context) {
        this(context, null);
    }

    public FileExplorer(Context context, AttributeSet attrs) {
        super(context, attrs);
        List<String> names = new ArrayList<>();
        // listFiles is null when the folder cannot be read (no storage permission yet).
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                // Folders end in a slash so they stand apart from files.
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
