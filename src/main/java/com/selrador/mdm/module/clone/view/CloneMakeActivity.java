/*
 * Builds a selectable list of SendItemEntity rows in three groups and shows it in a RecyclerView.
 * Each group is a title row from a string resource followed by one row per entry of a string
 * array. Tapping a row flips its choice unless getSingle() is true for it. The done button is
 * enabled only while at least one row is chosen. initView gives that button its u784_2 listener.
 */
package com.selrador.mdm.module.clone.view;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.u78d;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SendItemEntity;
import com.selrador.mdm.databinding.ActivityCloneMakeBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.clone.CloneMakePresenter;

import fragment.ActivityBinding;

import library.version.TaskHolder;

import app.notify.ui.MdmNotificationAdapter;

import mvp.RequestBuilder;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.logging.BaseScreen;

public final class CloneMakeActivity extends RequestBuilder implements OnItemClickListener {

    /**
     * Assigned once at the end of onCreate. Its data list is what onItemClick reads and changes.
     */
    public MdmNotificationAdapter mAdapter;

    /**
     * Holds the binding delegate built from BindingFactory(24); getBinding reads it with
     * properties[0].
     */
    public final ActivityBinding binding$delegate =
            BaseScreen.withActivity(this, new BindingFactory(24));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CloneMakePresenter cloneMakePresenter = (CloneMakePresenter) mPresenter;
        // data and list refer to the same list, so every row appended to list is what the adapter
        // receives.
        List<SendItemEntity> data = new ArrayList<>();
        List<SendItemEntity> list = data;
        // Every lookup through the presenter's ؠ() is null-checked. A null result still adds the
        // title row, but with a null title, and the group's items are skipped entirely.
        CloneMakeActivity cloneMakeActivity = (CloneMakeActivity) cloneMakePresenter.ؠ();
        String string = null;
        if (cloneMakeActivity != null) {
            string = cloneMakeActivity.getString(R.string.system);
        }
        // Title rows use the three-argument constructor with false and true. Item rows use the
        // five-argument form.
        list.add(new SendItemEntity(string, false, true));

        CloneMakeActivity cloneMakeActivity1 = (CloneMakeActivity) cloneMakePresenter.ؠ();
        if (cloneMakeActivity1 != null) {
            Resources resources9 = cloneMakeActivity1.getResources();
            if (resources9 != null) {
                String[] stringArray9 = resources9.getStringArray(R.array.systemMenu);
                if (stringArray9 != null) {
                    // One row is added per entry, so the order is title, its items, then the next
                    // title. For example, a two-entry systemMenu fills positions 0 to 2, and the
                    // module title lands at position 3.
                    for (String sendItem : stringArray9) {
                        list.add(new SendItemEntity(sendItem, false, false, 6, null));
                    }
                }
            }
        }

        CloneMakeActivity cloneMakeActivity2 = (CloneMakeActivity) cloneMakePresenter.ؠ();
        String string1 = null;
        if (cloneMakeActivity2 != null) {
            string1 = cloneMakeActivity2.getString(R.string.module);
        }
        // The module group and then the enable group repeat the same title-then-items pattern.
        list.add(new SendItemEntity(string1, false, true));

        CloneMakeActivity cloneMakeActivity3 = (CloneMakeActivity) cloneMakePresenter.ؠ();
        if (cloneMakeActivity3 != null) {
            Resources resources10 = cloneMakeActivity3.getResources();
            if (resources10 != null) {
                String[] stringArray10 = resources10.getStringArray(R.array.moduleMenu);
                if (stringArray10 != null) {
                    for (String sendItem : stringArray10) {
                        list.add(new SendItemEntity(sendItem, false, false, 6, null));
                    }
                }
            }
        }

        CloneMakeActivity cloneMakeActivity4 = (CloneMakeActivity) cloneMakePresenter.ؠ();
        String string2 = null;
        if (cloneMakeActivity4 != null) {
            string2 = cloneMakeActivity4.getString(R.string.enable);
        }
        list.add(new SendItemEntity(string2, false, true));

        CloneMakeActivity cloneMakeActivity5 = (CloneMakeActivity) cloneMakePresenter.ؠ();
        if (cloneMakeActivity5 != null) {
            Resources resources11 = cloneMakeActivity5.getResources();
            if (resources11 != null) {
                String[] stringArray11 = resources11.getStringArray(R.array.enableMenu);
                if (stringArray11 != null) {
                    for (String sendItem : stringArray11) {
                        list.add(new SendItemEntity(sendItem,false , false, 6, null));
                    }
                }
            }
        }
        // The adapter is handed the same list built above. The TaskHolder set as its delegate
        // carries the SparseIntArray of layouts.
        MdmNotificationAdapter adapter = new MdmNotificationAdapter(0, data);
        SparseIntArray type = new SparseIntArray();
        TaskHolder taskHolder = new TaskHolder(11, false);
        taskHolder.layoutIds = type;
        adapter.delegate = taskHolder;
        // type and taskHolder.layoutIds are the same SparseIntArray, so both puts fill one map:
        // key 0 maps to the single layout and key 1 to the choose layout.
        type.put(0, R.layout.view_item_clone_single_layout);
        ((SparseIntArray) taskHolder.layoutIds).put(1, R.layout.view_item_clone_choose_layout);
        mAdapter = adapter;
        getBinding().cloneListView.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        RecyclerView cloneListView = getBinding().cloneListView;
        RecyclerView.Adapter mAdapter1 = mAdapter;
        cloneListView.setAdapter(mAdapter1);

        BaseQuickAdapter listAdapter = mAdapter;
        // Row taps are delivered to onItemClick on this activity.
        listAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        BaseQuickAdapter mAdapter1 = mAdapter;
        List data = mAdapter1.getData();
        // position indexes the adapter's data list directly, so it must be within that list's
        // size.
        SendItemEntity sendItemEntity1 = (SendItemEntity) data.get(position);
        // A row with getSingle() true keeps its choice, and any other row flips it; only that
        // position is redrawn. For example, an unchosen item becomes chosen.
        sendItemEntity1.setChoose(sendItemEntity1.getSingle() ? sendItemEntity1.getChoose() : !sendItemEntity1.getChoose());
        BaseQuickAdapter listAdapter = mAdapter;
        listAdapter.notifyItemChanged(position);

        BaseQuickAdapter listAdapter1 = mAdapter;
        List data1 = listAdapter1.getData();
        View view1 = getBinding().chooseDoneButton;
        // The done button is enabled as soon as any item is chosen
        boolean anyChosen = false;
        // The whole list is rescanned after each tap. For example, unchoosing the last chosen row
        // leaves anyChosen false and disables the button.
        for (Object item : data1) {
            if (((SendItemEntity) item).getChoose()) {
                anyChosen = true;
                break;
            }
        }
        view1.setEnabled(anyChosen);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_make;
    }

    @Override
    public void initView() {
        // The done button's action is a u784_2 built with 11 and this activity.
        getBinding().chooseDoneButton.setOnClickListener(new u784_2(11, this));
    }

    @Override
    public u78d createPresenter() {
        // onCreate casts mPresenter to CloneMakePresenter, which matches the type created here.
        return new CloneMakePresenter(7, false);
    }

    /**
     * Reads the binding through the delegate, using properties[0] as the key.
     */
    public final ActivityCloneMakeBinding getBinding() {
        return (ActivityCloneMakeBinding) this.binding$delegate.getValue(this, properties[0]);
    }

    public static final KProperty[] properties = {
           new PropertyReference1Impl(CloneMakeActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityCloneMakeBinding;", 0)
    };

}
