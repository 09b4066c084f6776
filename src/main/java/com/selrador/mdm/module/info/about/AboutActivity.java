package com.selrador.mdm.module.info.about;

import android.content.Intent;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityMdmAboutBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import device.parcel.TextRecord;

import app.binding.ViewBindingFactory;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import app.logging.BaseScreen;

import util.AppUtils;
import util.TimeUtils;

import about.AboutViewModelProvider;
import about.AboutViewModel;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.base.BaseInitActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class AboutActivity extends BaseInitActivity implements OnItemClickListener {
    public static final KProperty[] $$delegatedProperties;
    /**
     * Created at construction so that both onLayoutInflated and initData use the same adapter.
     */
    public final ConfigItemAdapter adapter = new ConfigItemAdapter(null, R.layout.view_item_about_layout, 11);
    public final ViewModelLazy viewModel$delegate;
    public final ActivityBinding binding$delegate;

    static {
        $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(AboutActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityMdmAboutBinding;", 0)};
    }

    public AboutActivity() {
        // The providers go in as store, factory and extras producers, using indices 1, 0 and 2 in
        // that order.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AboutViewModel.class), new AboutViewModelProvider(this, 1), new AboutViewModelProvider(this, 0), new AboutViewModelProvider(this, 2));
        binding$delegate = BaseScreen.withActivity(this, new ViewBindingFactory(11));
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // Rows with a null summary do nothing when tapped, and so does a summary for which
        // createUrlIntent returns null.
        String summary = ((TextRecord) adapter.getData().get(i)).summary;
        if (summary != null) {
            Intent urlIntent = AppUtils.createUrlIntent(summary);
            if (urlIntent != null) {
                startActivity(urlIntent);
            }
        }
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_mdm_about;
    }

    @Override
    public final void onLayoutInflated() {
        // Initializes the view model.
        AboutViewModel viewModel = (AboutViewModel) viewModel$delegate.getValue();
        ActivityMdmAboutBinding binding = (ActivityMdmAboutBinding) binding$delegate.getValue(this, $$delegatedProperties[0]);
        String stringRes = AppUtils.getStringRes(R.string.mdm_copyright, null);
        long currentTimeMillis = System.currentTimeMillis();
        String summary = String.format(stringRes, Arrays.copyOf(new Object[]{TimeUtils.format(currentTimeMillis, "yyyy")}, 1));
        binding.copyright.setText(summary);

        // The listener is set before the adapter is attached to the RecyclerView.
        adapter.setOnItemClickListener(this);
        ((ActivityMdmAboutBinding) binding$delegate.getValue(this, $$delegatedProperties[0])).rvContent.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        AboutViewModel viewModel = (AboutViewModel) viewModel$delegate.getValue();

        ArrayList arrayList = new ArrayList();
        // The version row's summary is an empty string, not null, so it is still passed on to
        // createUrlIntent when tapped.
        arrayList.add(new TextRecord(R.mipmap.ic_launcher, R.string.current_version, "15.3.5", ""));
        // ServerHosts.url receives the full address, and its return value becomes this row's tap
        // target.
        arrayList.add(new TextRecord(R.mipmap.ic_mdm_launcher, R.string.mdm_website, null, app.network.api.ServerHosts.url("http://mdminfo.vendor.example:9003/web-mdm/index.html")));
        arrayList.add(new TextRecord(R.drawable.ic_save, R.string.mdm_function_introduce, null, app.network.api.ServerHosts.url("http://webmdm.vendor.example:9003/web-mdm/VendorHelp/FuncList/Main/Help.html")));

        // setList replaces the adapter's data with these three rows.
        adapter.setList(arrayList);
    }
}
