/*
 * Shows a fixed list of eight service entries in a RecyclerView, starts the entry's activity when
 * its row is tapped, and asks the launcher to pin a shortcut when the row's add2Launcher child
 * view is tapped. onViewReady builds the list of ActivityResult items, posts it to the view
 * model's LiveData, and attaches the adapter and both click listeners. onReady registers an
 * observer on that same LiveData. Both click handlers read the item back from the adapter's data
 * by position. onItemChildClick reads requestCode as the icon resource, resultCode as the title
 * string and flags as the summary string, matching the order of the constructor arguments used in
 * onViewReady.
 */
package app.lifecycle.fetch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.u7fe_2;
import androidx.lifecycle.u865_2;
import androidx.recyclerview.widget.RecyclerView;

import com.selrador.mdm.R;
import com.selrador.mdm.core.device.key.view.TalleRelActivity;
import com.selrador.mdm.databinding.FragmentServiceBinding;
import com.selrador.mdm.module.clone.view.CloneMenuActivity;
import com.selrador.mdm.module.config.ui.MdmFuncPwdActivity;
import com.selrador.mdm.module.config.ui.MdmFunctionActivity;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;
import com.selrador.mdm.module.device.DeviceInfoHwActivity;
import com.selrador.mdm.module.func.gpio.GpioDebugActivity;
import com.selrador.mdm.module.launcher.view.LauncherActivity;
import com.selrador.mdm.module.ota.view.CheckUpdateActivity;
import com.selrador.mdm.module.serial.SerialPortActivity;

import java.util.ArrayList;

import app.base.BaseInitFragment;
import compat.ShortcutApi33;
import app.context.AppContext;
import fragment.FragmentBinding;
import app.util.functional.ValueHolder;
import lazy.LazyFactory;
import device.parcel.ActivityResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import androidx.lifecycle.ViewModelLazy;
import shortcut.ShortcutApi29;
import util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

public final class ServiceFragment extends BaseInitFragment implements OnItemChildClickListener, OnItemClickListener {

    /**
     * Kotlin property metadata for the binding delegate; every binding read passes this entry to
     * the delegate's getValue.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(ServiceFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentServiceBinding;", 0))
    };

    /**
     * One adapter instance is shared: onViewReady attaches it to the list, and both click handlers
     * index into its data by position.
     */
    public final ConfigItemAdapter adapter = new ConfigItemAdapter(null, R.layout.view_item_app_service_layout, 3);

    /**
     * ViewModelLazy resolves the ServiceViewModel on its first getValue, which happens in
     * onViewReady, onReady or onItemChildClick, and returns the same instance after that.
     */
    public final ViewModelLazy viewModel$delegate;

    public final FragmentBinding binding$delegate;

    /**
     * The store, extras and factory producers are all built around the one lazily computed owner
     * holder, so all three resolve against the same owner once the view model is first requested.
     */
    public ServiceFragment() {
        u7fe_2 ownerProducer = new u7fe_2(2, this);
        ValueHolder owner = LazyFactory.create(new u7fe_2(3, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ServiceViewModel.class);
        LifecycleValueGetter storeProducer = new LifecycleValueGetter(owner, 0);
        LifecycleValueGetter extrasProducer = new LifecycleValueGetter(owner, 1);
        LifecycleSourceGetter factoryProducer = new LifecycleSourceGetter(this, 0, owner);
        viewModel$delegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
        BindingFactory bindingFactory = new BindingFactory(14);
        binding$delegate = new FragmentBinding(bindingFactory);
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, so a tap only works after the list has
        // reached the adapter; the stored intent is started unchanged apart from any action set by
        // an earlier pin request.
        AppUtils.startActivity(((ActivityResult) this.adapter.getData().get(position)).intent);
    }

    // Pins a launcher shortcut that opens the chosen service entry.
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ServiceViewModel viewModel = (ServiceViewModel) this.viewModel$delegate.getValue();
        Intent[] intents = new Intent[1];
        // The row item carries the icon, title, summary and target intent used to build the
        // shortcut.
        ActivityResult item = (ActivityResult) this.adapter.getData().get(position);
        Context context = AppContext.getInstance().context;
        int titleRes = item.resultCode;
        // The localized title text doubles as the shortcut id, so the id follows the current
        // locale, and rows with the same title text would share one id.
        String shortcutId = context.getString(titleRes);
        IconCompat icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), item.requestCode);
        String shortLabel = context.getString(titleRes);
        String longLabel = context.getString(item.flags);
        // Intent.setAction returns the same Intent, so the item's stored intent keeps action MAIN
        // afterwards, including for later row taps.
        intents[0] = item.intent.setAction("android.intent.action.MAIN");
        // The check runs before ShortcutManager is used, so an empty title fails without any
        // shortcut request being made.
        if (TextUtils.isEmpty(shortLabel)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        int sdkInt = Build.VERSION.SDK_INT;
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, shortcutId).setShortLabel(shortLabel)
                .setIntents(intents);
        builder.setIcon(icon.toIcon(context));
        // A long label is added only when the summary string is non-empty; the update row, for
        // example, uses check_update for both labels.
        if (!TextUtils.isEmpty(longLabel)) {
            builder.setLongLabel(longLabel);
        }
        if (!TextUtils.isEmpty(null)) {
            builder.setDisabledMessage(null);
        }
        builder.setRank(0);
        // On API 29 and above the builder is handed to ShortcutApi29.disableLongLived; on lower
        // levels an extraLongLived=false extra is stored in the builder's extras instead.
        if (sdkInt >= 29) {
            ShortcutApi29.disableLongLived(builder);
        } else {
            PersistableBundle extras = new PersistableBundle();
            extras.putBoolean("extraLongLived", false);
            builder.setExtras(extras);
        }
        // From API 33 the builder also goes through ShortcutApi33.configure before it is built.
        if (sdkInt >= 33) {
            ShortcutApi33.configure(builder);
        }
        // With a null result IntentSender the app gets no callback telling it whether the user
        // accepted the pin request.
        shortcutManager.requestPinShortcut(builder.build(), null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        ServiceViewModel viewModel = (ServiceViewModel) this.viewModel$delegate.getValue();
        Context context = AppContext.getInstance().context;
        // The rows are added in a fixed order, and that order becomes the positions the click
        // handlers use, for example position 0 is the clone entry and position 7 is the update
        // check.
        ArrayList<ActivityResult> serviceItems = new ArrayList<>();
        Intent cloneIntent = new Intent(context, CloneMenuActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_clone, R.string.clone_main_label, R.string.clone_hint,
                cloneIntent));
        Intent serialPortIntent = new Intent(context, SerialPortActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_serial_port, R.string.mc_a6_a011,
                R.string.serial_port_helper_summary, serialPortIntent));
        Intent gpioIntent = new Intent(context, GpioDebugActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_gpio, R.string.set_gpio_title,
                R.string.set_gpio_summary, gpioIntent));
        Intent talleRelIntent = new Intent(context, TalleRelActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_key_program, R.string.key_programmer,
                R.string.key_programmer_summary, talleRelIntent));
        // The app lock and MDM function rows both open MdmFuncPwdActivity and differ only in the
        // KEY_EXTRA1 extra, which carries the class name of the final target activity.
        Intent appLockIntent = new Intent(context, MdmFuncPwdActivity.class)
                .putExtra("KEY_EXTRA1", LauncherActivity.class.getName());
        serviceItems.add(new ActivityResult(R.drawable.ic_service_app_lock, R.string.launcher_name,
                R.string.app_lock_summary, appLockIntent));
        Intent mdmFunctionIntent = new Intent(context, MdmFuncPwdActivity.class)
                .putExtra("KEY_EXTRA1", MdmFunctionActivity.class.getName());
        serviceItems.add(new ActivityResult(R.drawable.ic_service_mdm_config, R.string.mdm_function,
                R.string.mdm_function_summary, mdmFunctionIntent));
        Intent deviceInfoIntent = new Intent(context, DeviceInfoHwActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_device_info, R.string.mc_a9_a002,
                R.string.device_info_summary, deviceInfoIntent));
        Intent checkUpdateIntent = new Intent(context, CheckUpdateActivity.class);
        serviceItems.add(new ActivityResult(R.drawable.ic_service_update, R.string.check_update,
                R.string.check_update, checkUpdateIntent));
        // postValue hands the list to the main thread later, so observers receive it
        // asynchronously, and if it is posted again before dispatch only the latest list is
        // delivered.
        viewModel.items.postValue(serviceItems);
        // The binding is read through the property delegate to reach rvService from the inflated
        // fragment_service layout.
        FragmentServiceBinding binding = (FragmentServiceBinding) this.binding$delegate.getValue(this, delegatedProperties[0]);
        RecyclerView recyclerView = binding.rvService;
        ConfigItemAdapter adapter = this.adapter;
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Only taps on the add2Launcher view reach onItemChildClick; taps anywhere else on the row
        // go to onItemClick.
        adapter.addChildClickViewIds(R.id.add2Launcher);
    }

    /**
     * The observer is bound to this fragment as LifecycleOwner, so LiveData delivers only while
     * the fragment is active and drops the observer when it is destroyed.
     */
    @Override
    public final void onReady() {
        ((ServiceViewModel) this.viewModel$delegate.getValue()).items.observe(this, new u865_2(new ViewUpdater(11, this), 10));
    }
}
