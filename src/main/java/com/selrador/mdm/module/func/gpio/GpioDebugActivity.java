/*
 * Lists GPIO pins in a RecyclerView and pairs the list with device and system description text and
 * pull-up, pull-down, navigate and query buttons, all wired to one shared PowerResultDisplay view
 * model. Tapping a row's gpioFunc view opens an AddGpioDialog for that pin's number. Rows come
 * from the repository's gpioList LiveData, and pins read back through the pool's LiveData replace
 * matching rows in place. The binding, adapter and view model are each reached through a
 * delegate's getValue.
 */
package com.selrador.mdm.module.func.gpio;

import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.u865_2;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityGpioDebugBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.widget.EmptyView;
import com.selrador.power.GpioInfo;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.gpio.AddGpioDialog;
import app.gpio.ActionHandler;
import app.gpio.DialogClickListener;
import app.gpio.GpioAdapter;
import app.gpio.GpioDebugProvider;
import app.gpio.NavigationClickListener;
import app.gpio.PowerResultDisplay;
import app.gpio.ProviderFactory;

import app.util.functional.SynchronizedLazy;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import app.device4.SystemInfo;

import app.logging.BaseScreen;

import repository.DeviceRepository;
import device.power.AppContainer;

import java.util.List;

import util.AppUtils;
import util.DeviceInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import app.base.BaseInitActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class GpioDebugActivity extends BaseInitActivity implements OnItemChildClickListener {
    /**
     * Holds the property reference that every binding$delegate.getValue call passes in; index 0 is
     * the "binding" property.
     */
    public static final KProperty[] $$delegatedProperties;
    public final ActivityBinding binding$delegate = BaseScreen.withActivity(this, new BindingFactory(3));
    public final SynchronizedLazy adapter$delegate;
    public final ViewModelLazy viewModel$delegate;

    static {
        $$delegatedProperties = new KProperty[]{new PropertyReference1Impl(GpioDebugActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityGpioDebugBinding;", 0)};
    }

    public GpioDebugActivity() {
        // The view model is built from the PowerResultDisplay Kotlin class and three providers on
        // the first getValue, and ViewModelLazy returns that same instance afterwards.
        viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(PowerResultDisplay.class), new GpioDebugProvider(this, 0), new GpioDebugProvider(this, 1), new GpioDebugProvider(this, 2));
        adapter$delegate = new SynchronizedLazy(new ProviderFactory(0));
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int i) {
        // Initializes the view model.
        PowerResultDisplay viewModel = (PowerResultDisplay) viewModel$delegate.getValue();
        // Position i indexes the adapter data directly, and only the pin's number is handed to the
        // dialog.
        String number = ((GpioInfo) getAdapter().getData().get(i)).getNumber();
        // The dialog is hosted on the top activity, which need not be this one; with no top
        // activity or no fragment manager, the tap does nothing.
        FragmentActivity topActivity = AppUtils.getTopActivity();
        if (topActivity != null) {
            FragmentManager fragmentHost = topActivity.getSupportFragmentManager();
            if (fragmentHost != null) {
                // The tag is the simple name of the FragmentManager class, "FragmentManager", not
                // a per-pin value.
                new AddGpioDialog(new ActionHandler(0), number).show(fragmentHost, FragmentManager.class.getSimpleName());
            }
        }
    }

    public final GpioAdapter getAdapter() {
        return (GpioAdapter) this.adapter$delegate.getValue();
    }


    @Override
    public final int getLayoutId() {
        return R.layout.activity_gpio_debug;
    }

    @Override
    public final void onLayoutInflated() {
        GpioAdapter adapter = getAdapter();
        EmptyView emptyView = new EmptyView(this);
        emptyView.text.setText(R.string.gpio_has_no_exist);
        emptyView.icon.setImageResource(R.drawable.ic_gpio_null);
        // The empty view shows the "no GPIO" text and icon whenever the adapter holds no rows.
        adapter.setEmptyView(emptyView);
        ((ActivityGpioDebugBinding) binding$delegate.getValue(this, $$delegatedProperties[0])).rvGpio.setAdapter(getAdapter());
        PowerResultDisplay viewModel = (PowerResultDisplay) viewModel$delegate.getValue();
        ActivityGpioDebugBinding binding = (ActivityGpioDebugBinding) binding$delegate.getValue(this, $$delegatedProperties[0]);
        binding.tvDevice.setText(DeviceInfo.describe());
        binding.tvSystem.setText(SystemInfo.describe());
        // Pull-up, pull-down and query all use DialogClickListener and differ only by the integer
        // passed with the shared view model.
        binding.btnPullUp.setOnClickListener(new DialogClickListener(viewModel, 0));
        binding.btnPullDown.setOnClickListener(new DialogClickListener(viewModel, 1));
        binding.btnNavigate.setOnClickListener(new NavigationClickListener(viewModel));
        binding.btnQuery.setOnClickListener(new DialogClickListener(viewModel, 2));
        // Only clicks on a row's gpioFunc child reach onItemChildClick; taps elsewhere on the row
        // are not routed there.
        getAdapter().addChildClickViewIds(R.id.gpioFunc);
        getAdapter().setOnItemChildClickListener(this);
    }

    @Override
    public final void initData() {
        LiveData gpioList = (MutableLiveData) DeviceRepository.getInstance().state.gpioList;
        // Observing with this activity as lifecycle owner ties the list updates to the activity's
        // lifecycle.
        gpioList.observe(this, new u865_2(new ViewUpdater(1, this), 1));
        // A set pin's state as the pool reads it back replaces the shown one after a set.
        ((LiveData<List<GpioInfo>>) AppContainer.getInstance().gpioPool.name).observe(this, readBack -> {
            for (GpioInfo pin : readBack) {
                // indexOf matches by GpioInfo.equals, and a pin that is not shown gives -1 and is
                // skipped, so read-backs never add rows. For example, if two pins come back and
                // only one is shown at row 3, only row 3 changes.
                int row = getAdapter().getData().indexOf(pin);
                if (row >= 0) {
                    getAdapter().setData(row, pin);
                }
            }
        });
    }
}
