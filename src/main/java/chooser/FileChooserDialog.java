/*
 * onCreateDialog builds a list bound to the adapter and fills it through load; each tap goes to
 * open, which either moves into a folder and reloads or closes the dialog and reports the file.
 * The adapter must exist before load first runs.
 */
package chooser;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import picker.FileSelectedCallback;

/**
 * Browses shared storage for a file whose name ends in one of the given suffixes. Folders open in
 * place ("..", the first row below the top, goes back up); picking a file hands its path to the
 * callback and closes the dialog.
 */
public final class FileChooserDialog extends DialogFragment {
    private final String[] suffixes;
    private final FileSelectedCallback callback;
    private final File top = Environment.getExternalStorageDirectory();
    /**
     * Starts at top; load compares current with top to decide whether to offer "..".
     */
    private File current = top;
    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public FileChooserDialog(String[] suffixes, FileSelectedCallback callback) {
        this.suffixes = suffixes;
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(requireContext());
        list.setAdapter(adapter);
        // Positions match entries because load adds to entries and to the shown names in the same
        // order.
        list.setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
        load();
        return new AlertDialog.Builder(requireContext())
                .setView(list)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void open(File file) {
        if (file.isDirectory()) {
            current = file;
            load();
            return;
        }
        // The dialog is dismissed before the callback runs.
        dismiss();
        callback.onFileSelected(file.getAbsolutePath());
    }

    private void load() {
        entries.clear();
        List<String> names = new ArrayList<>();
        File parent = current.getParentFile();
        // No ".." at top, nor at a filesystem root, where getParentFile gives null.
        if (!current.equals(top) && parent != null) {
            entries.add(parent);
            names.add("..");
        }
        File[] files = current.listFiles();
        // listFiles gives null for a folder that cannot be read, so only ".." is shown then.
        if (files != null) {
            // Folders and files are mixed, sorted by name ignoring case, so "b.txt" follows
            // "A.txt".
            Arrays.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                if (file.isDirectory() || matches(file.getName())) {
                    entries.add(file);
                    names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
                }
            }
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private boolean matches(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            // Case is ignored on both sides, so "LOG.TXT" matches ".txt"; with no suffixes only
            // folders are listed.
            if (lower.endsWith(suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
