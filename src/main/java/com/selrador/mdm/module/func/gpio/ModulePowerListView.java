/*
 * A vertical list with dividers that shows two fixed rows, the ID2 power and UHF power string
 * resources, and passes row clicks to a caller-supplied listener.
 */
package com.selrador.mdm.module.func.gpio;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selrador.mdm.R;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import android.content.Context;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ModulePowerListView extends RecyclerView {
    public final ConfigItemAdapter adapter;

    public ModulePowerListView(Context context) {
        super(context, null, 0);
        // Starts with null data; the fixed list is set just below.
        adapter = new ConfigItemAdapter(null, R.layout.view_item_single_text_start_view_layout, 1);

        setLayoutManager(new LinearLayoutManager(context));
        addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // The order here sets the click positions: 0 is ID2 power and 1 is UHF power.
        Object[] items = {R.string.id2_power, R.string.uhf_power};
        ArrayList list = new ArrayList<>(2);
        for (int i = 0; i < 2; i++) {
            Object item = items[i];
            Objects.requireNonNull(item);
            list.add(item);
        }
        // The adapter receives an unmodifiable list, so these rows cannot be changed through that
        // list.
        adapter.setList(Collections.unmodifiableList(list));
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
