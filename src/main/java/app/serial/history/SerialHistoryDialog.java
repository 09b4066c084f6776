/*
 * Dialog listing saved serial commands from the Room SerialHistoryCmd table, newest first.
 * onCreate builds a LiveData query that reruns whenever that table changes and passes each result
 * to a ViewUpdater tied to this dialog. onCreateView clears the window background and inflates a
 * single-list layout. onViewCreated then attaches the adapter, a divider and a "clear" footer.
 * Tapping a row hands its command text to the ActivityTextUpdater and dismisses the dialog.
 */
package app.serial.history;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u7fe_2;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.databinding.FragmentSingleRvDialogBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import com.chad.library.adapter.base.BaseQuickAdapter;
import uabd.ViewBindingLambda;
import dao.QueryCallable;
import network.Logger;
import app.logging.BaseScreen;
import app.lifecycle.fetch.LifecycleSourceGetter;
import app.lifecycle.fetch.LifecycleValueGetter;
import fragment.FragmentBinding;
import app.storage2.MdmUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import kotlin.reflect.KProperty;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import app.util.functional.ValueHolder;
import task.ViewHost;
import app.gpio.NavigationClickListener;
import util.AppUtils;
import androidx.lifecycle.ViewModelLazy;

public final class SerialHistoryDialog extends ViewHost implements OnItemClickListener {
    /**
     * Property references used when reading the binding delegate through binding.getValue.
     */
    public static final KProperty[] $$delegatedProperties;
    public final ActivityTextUpdater listener;
    public final ConfigItemAdapter adapter;
    public final ViewModelLazy viewModel;
    public final FragmentBinding binding;

    static {
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(SerialHistoryDialog.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentSingleRvDialogBinding;", 0);
        Reflection.property1(propertyReference);
        $$delegatedProperties = new KProperty[]{propertyReference};
    }

    public SerialHistoryDialog(ActivityTextUpdater activityTextUpdater) {
        this.listener = activityTextUpdater;
        // Rows use the centered single-text layout and start with no data.
        this.adapter = new ConfigItemAdapter(null, R.layout.view_item_single_text_view_center_layout, 23);
        u7fe_2 ownerProducer = new u7fe_2(14, this);
        ValueHolder ownerHolder = MdmUtils.wrapFuture(new u7fe_2(15, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SerialHistoryViewModel.class);
        LifecycleValueGetter storeGetter = new LifecycleValueGetter(ownerHolder, 6);
        LifecycleValueGetter extrasGetter = new LifecycleValueGetter(ownerHolder, 7);
        LifecycleSourceGetter factoryGetter = new LifecycleSourceGetter(this, 7, ownerHolder);
        // The view model is created on first getValue. Its store, creation extras and factory all
        // come from the same lazily produced owner.
        this.viewModel = new ViewModelLazy(viewModelClass, storeGetter, factoryGetter, extrasGetter);
        ViewBindingLambda bindingLambda = new ViewBindingLambda(7);
        this.binding = new FragmentBinding(bindingLambda);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ConfigItemAdapter configItemAdapter = this.adapter;
        RecyclerView recyclerView = ((FragmentSingleRvDialogBinding) this.binding.getValue(this, $$delegatedProperties[0])).rvContent;
        configItemAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(configItemAdapter);
        ((FragmentSingleRvDialogBinding) this.binding.getValue(this, $$delegatedProperties[0])).rvContent.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        TextView textView = new TextView(requireContext());
        textView.setText(R.string.clear);
        // 17 is Gravity.CENTER, so the text is centered both horizontally and vertically.
        textView.setGravity(17);
        textView.setHeight(AppUtils.dpToPx(50.0f));
        // -16777216 is 0xFF000000, which is opaque black.
        textView.setTextColor(-16777216);
        textView.setOnClickListener(new NavigationClickListener(12));
        // The footer is not part of the data list, so it never reaches onItemClick as a data
        // index.
        configItemAdapter.addFooterView(textView);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A ColorDrawable with color 0 is fully transparent, so only the inflated layout's
                // own background is visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return layoutInflater.inflate(R.layout.fragment_single_rv_dialog, viewGroup, false);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter listAdapter, View view, int i) {
        Intrinsics.checkNotNullParameter(listAdapter, "adapter");
        // i indexes the adapter data, and each row is expected to be a SerialHistoryCmd.
        String cmd = ((SerialHistoryCmd) this.adapter.getData().get(i)).getCmd();
        this.listener.setCommand(cmd);
        dismiss();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SerialHistoryViewModel value = (SerialHistoryViewModel) this.viewModel.getValue();
        Logger serialHistoryDao = BaseScreen.database.getLogger();
        // The query takes no bind arguments and returns every row ordered by time, newest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SerialHistoryCmd  order by time desc", 0);
        RoomDatabase database = (MdmDatabase_Impl) serialHistoryDao.database;
        String[] tables = {"SerialHistoryCmd"};
        QueryCallable historyQuery = new QueryCallable(serialHistoryDao, 3, query);
        // The invalidation tracker reruns the query whenever the SerialHistoryCmd table changes,
        // so the list updates without manual reloads.
        LiveData liveData = database.getInvalidationTracker().createLiveData(tables, historyQuery);
        ViewUpdater viewUpdater = new ViewUpdater(29, this);
        // The dialog is the lifecycle owner, so updates stop once it is destroyed.
        liveData.observe(this, new u865_2(viewUpdater, 18));
    }
}
