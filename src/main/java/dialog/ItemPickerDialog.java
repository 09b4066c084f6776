/*
 * A list dialog on a transparent window that reports the tapped row's position to a MineCallback
 * and then closes. onCreateView inflates fragment_download_count, and onViewCreated attaches this
 * class as the ListView's item click listener.
 */
package dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selrador.mdm.R;

import task.ViewHost;
import app.update.MineCallback;

public final class ItemPickerDialog extends ViewHost implements AdapterView.OnItemClickListener {

    public final MineCallback listener;

    public ItemPickerDialog(MineCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        MineCallback listener = this.listener;
        // position is the zero-based row index, so tapping the third row passes Integer 2; the
        // callback runs before dismiss, and a null listener would throw before the dialog closes.
        listener.accept(Integer.valueOf(position));
        dismiss();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Dialog dialog = getDialog();
        // Both null checks skip the background change when there is no dialog or no window, and
        // the layout is still inflated.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // transparent background
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return inflater.inflate(R.layout.fragment_download_count, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listView = (ListView) view.findViewById(R.id.lvDownload);
        // If the layout has no lvDownload view, rows stay unclickable instead of crashing.
        if (listView != null) {
            listView.setOnItemClickListener(this);
        }
    }
}
