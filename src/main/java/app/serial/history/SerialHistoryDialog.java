package app.serial.history;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.u793_2;
import androidx.lifecycle.u7fe_2;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.u781_2;

import com.selrador.mdm.R;
import com.selrador.mdm.core.room.MdmDatabase_Impl;
import com.selrador.mdm.core.room.SerialHistoryCmd;
import com.selrador.mdm.databinding.FragmentSingleRvDialogBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import adapter.ListAdapter;
import uabd.ViewBindingLambda;
import dao.HistoryQuery;
import dao.SerialHistoryDao;
import db.DatabaseHolder;
import app.lifecycle.fetch.LifecycleSourceGetter;
import app.lifecycle.fetch.LifecycleValueGetter;
import fragment.FragmentBinding;
import app.storage2.MdmUtils;
import listener.ItemClickListener;
import reflect.Property;
import room.Database;
import room.SqlQuery;
import runtime.Checks;
import runtime.KotlinClassRef;
import runtime.PropertyReference;
import runtime.Reflection;
import app.util.functional.ValueHolder;
import task.ViewHost;
import app.gpio.NavigationClickListener;
import util.AppUtils;
import viewmodel.RequestBuilder;

/**
 * Dialog listing stored serial commands, newest first. Tapping a row hands its command to listener
 * and closes the dialog.
 */
public final class SerialHistoryDialog extends ViewHost implements ItemClickListener {
    public static final Property[] $$delegatedProperties;
    public final ActivityTextUpdater listener;
    public final ConfigItemAdapter adapter;
    public final RequestBuilder viewModel;
    public final FragmentBinding binding;

    static {
        // Index 0 of $$delegatedProperties is the property passed on every binding read.
        PropertyReference propertyReference = new PropertyReference(SerialHistoryDialog.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentSingleRvDialogBinding;");
        Reflection.FACTORY.getClass();
        $$delegatedProperties = new Property[]{propertyReference};
    }

    public SerialHistoryDialog(ActivityTextUpdater activityTextUpdater) {
        this.listener = activityTextUpdater;
        this.adapter = new ConfigItemAdapter(null, R.layout.view_item_single_text_view_center_layout, 23);
        u7fe_2 ownerProducer = new u7fe_2(14, this);
        ValueHolder ownerHolder = MdmUtils.wrapFuture(new u7fe_2(15, ownerProducer));
        KotlinClassRef viewModelClass = Reflection.kotlinClass(SerialHistoryViewModel.class);
        LifecycleValueGetter storeGetter = new LifecycleValueGetter(ownerHolder, 6);
        LifecycleValueGetter extrasGetter = new LifecycleValueGetter(ownerHolder, 7);
        LifecycleSourceGetter factoryGetter = new LifecycleSourceGetter(this, 7, ownerHolder);
        // onCreate reads the view model through these getters.
        this.viewModel = new RequestBuilder(viewModelClass, storeGetter, factoryGetter, extrasGetter);
        ViewBindingLambda bindingLambda = new ViewBindingLambda(7);
        this.binding = new FragmentBinding(bindingLambda);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Checks.requireParam("view", view);
        ConfigItemAdapter configItemAdapter = this.adapter;
        RecyclerView recyclerView = ((FragmentSingleRvDialogBinding) this.binding.getValue(this, $$delegatedProperties[0])).rvContent;
        // The item listener is set before the adapter is attached to the list.
        configItemAdapter.onItemClickListener = this;
        recyclerView.setAdapter(configItemAdapter);
        ((FragmentSingleRvDialogBinding) this.binding.getValue(this, $$delegatedProperties[0])).rvContent.addItemDecoration(new u781_2(requireContext()));
        TextView textView = new TextView(requireContext());
        textView.setText(R.string.clear);
        // 17 is Gravity.CENTER.
        textView.setGravity(17);
        // 50dp is converted to pixels for the device density.
        textView.setHeight(AppUtils.dpToPx(50.0f));
        // -16777216 is opaque black.
        textView.setTextColor(-16777216);
        textView.setOnClickListener(new NavigationClickListener(12));
        // The clear footer sits after the data rows and carries its own click listener.
        ListAdapter.addFooterView(configItemAdapter, textView);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.requireParam("inflater", layoutInflater);
        // The window exists only once the dialog does. A transparent background leaves only the
        // inflated layout's own background visible.
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        return layoutInflater.inflate(R.layout.fragment_single_rv_dialog, viewGroup, false);
    }

    @Override
    public final void onItemClick(ListAdapter listAdapter, View view, int i) {
        Checks.requireParam("adapter", listAdapter);
        // The position indexes adapter.data directly, and each item must be a SerialHistoryCmd.
        String cmd = ((SerialHistoryCmd) this.adapter.data.get(i)).getCmd();
        this.listener.setCommand(cmd);
        // The command is handed over before dismissing.
        dismissInternal(false, false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SerialHistoryViewModel value = (SerialHistoryViewModel) this.viewModel.getValue();
        SerialHistoryDao serialHistoryDao = DatabaseHolder.database.serialHistoryDao();
        // The query takes no bind arguments and orders rows newest first.
        SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM SerialHistoryCmd  order by time desc");
        Database database = (MdmDatabase_Impl) serialHistoryDao.database;
        String[] tables = {"SerialHistoryCmd"};
        HistoryQuery historyQuery = new HistoryQuery(serialHistoryDao, 3, query);
        // The LiveData reruns the query whenever the SerialHistoryCmd table changes.
        u793_2 liveData = database.tracker.createLiveData(tables, historyQuery);
        ViewUpdater viewUpdater = new ViewUpdater(29, this);
        // Observed with this dialog as lifecycle owner, and each result goes to ViewUpdater.
        liveData.ԫ(this, new u865_2(viewUpdater, 18));
    }
}
