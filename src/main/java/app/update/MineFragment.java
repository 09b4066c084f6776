/*
 * Shows the device, update and download settings screen and wires it to a view model shared with
 * the host activity. onViewReady fires a refresh request, fills fields from system info and
 * preferences, and attaches click and switch listeners. onReady subscribes to the view model's
 * update and refresh LiveData and to the refresh controller's info LiveData. Results flow back
 * through MineCallback, MainActivityAction and MineResultHandler, which write into the same
 * binding. Every observer is tied to this fragment's lifecycle, so it stops receiving values once
 * the fragment is destroyed.
 */
package app.update;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u865_2;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.FragmentMineBinding;

import app.base.BaseInitFragment;
import app.binding.ViewBindingFactory;
import app.device4.SystemInfo;
import app.download.DownloadManager;
import app.gpio.NavigationClickListener;
import app.mdm.device.FragmentObserver;
import app.storage2.MdmUtils;
import fragment.FragmentBinding;
import kotlin.reflect.KProperty;
import refresh.MdmRefreshController;
import request.ViewModelRequest;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import state.RequestBuilder;
import androidx.lifecycle.ViewModelLazy;

public final class MineFragment extends BaseInitFragment {

    /**
     * Holds the reflective reference to the binding property, which getBinding passes as the key
     * to the binding delegate.
     */
    public static final KProperty[] properties;
    public final ViewModelLazy viewModel;
    public final FragmentBinding bindingProperty;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(MineFragment.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/FragmentMineBinding;", 0);
        Reflection.property1(property);
        properties = new KProperty[]{property};
    }

    public MineFragment() {
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(MineViewModel.class);
        MineProvider provider = new MineProvider(this, 0);
        MineProvider provider1 = new MineProvider(this, 1);
        MineProvider provider2 = new MineProvider(this, 2);
        // ViewModelLazy takes the store, factory and extras producers in that order, so provider2
        // (factory) comes before provider1 (extras). All three come from the activity, so the view
        // model is shared with the activity's other fragments and outlives this one.
        this.viewModel = new ViewModelLazy(viewModelClass, provider, provider2, provider1);
        ViewBindingFactory functionReference = new ViewBindingFactory(25);
        this.bindingProperty = new FragmentBinding(functionReference);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public final void onViewReady(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Getting the view model calls requireActivity through MineProvider, so the fragment must
        // be attached at this point.
        final MineViewModel value = (MineViewModel) this.viewModel.getValue();
        ViewModelRequest.request(
                value,
                new AppUpdateCheck(value, null, 1),
                value.refreshLiveData
        );
        getBinding().phoneModel.setText(SystemInfo.getDeviceModel());
        getBinding().imei.setText(MdmManager.getInstance().getMdmId());
        getBinding().checkUpdate.setOnClickListener(new MineClickListener(this, 0));
        getBinding().about.setOnClickListener(new NavigationClickListener(5));
        getBinding().appUpdate.setOnClickListener(new NavigationClickListener(6));
        getBinding().feedback.setOnClickListener(new NavigationClickListener(7));
        // The switch is set from the stored flag before WifiOnlyCheckListener is attached further
        // down, so restoring its state does not write the preference back.
        getBinding().switchWifi.setChecked(((Boolean) MdmUtils.getPreference("IS_ONLY_WIFI_DOWNLOAD", Boolean.FALSE)).booleanValue());
        getBinding().appUninstall.setOnClickListener(new NavigationClickListener(8));
        getBinding().settings.setOnClickListener(new NavigationClickListener(9));
        TextView downloadCountText = getBinding().downloadCount;
        DownloadManager.getInstance().getClass();
        // 3 is shown when no limit was stored. MineCallback writes this key as the picked index
        // plus one.
        String countText = String.valueOf(((Integer) MdmUtils.getPreference("apkMaxTaskNum", Integer.valueOf(3))).intValue());
        downloadCountText.setText(countText);
        getBinding().switchWifi.setOnCheckedChangeListener(new WifiOnlyCheckListener());
        getBinding().getUuid.setOnClickListener(new MineClickListener(this, 1));
        getBinding().maxDownloadCount.setOnClickListener(new MineClickListener(this, 2));
    }

    @Override
    public final void onReady() {
        final ViewModelLazy viewModelLazy = this.viewModel;
        final LiveData updateLiveData = ((MineViewModel) viewModelLazy.getValue()).updateLiveData;
        final RequestBuilder updateState = new RequestBuilder();
        // On error the update state shows the activity's loading indicator, and on done it
        // dismisses it. A result opens the update dialog, and the collection callback toasts that
        // there is no new version.
        updateState.onError = new MainActivityAction(this, 1);
        updateState.onGet = new MineCallback(this, updateState, 0);
        updateState.onCollection = new MineResultHandler(0);
        updateState.onDone = new MainActivityAction(this, 0);
        final FragmentObserver updateObserver = new FragmentObserver(6, updateState);
        updateLiveData.observe(this, updateObserver);
        final LiveData refreshLiveData = ((MineViewModel) viewModelLazy.getValue()).refreshLiveData;
        final RequestBuilder refreshState = new RequestBuilder();
        // Only onGet is set for the refresh state, so it opens the update dialog on a result and
        // sets no loading callbacks.
        refreshState.onGet = new MineCallback(this, refreshState, 1);
        final FragmentObserver refreshObserver = new FragmentObserver(7, refreshState);
        refreshLiveData.observe(this, refreshObserver);
        final LiveData refreshInfoLiveData = MdmRefreshController.getInstance().infoLiveData;
        final MineCallback infoCallback = new MineCallback(this, 2);
        final u865_2 infoObserver = new u865_2(infoCallback, 14);
        refreshInfoLiveData.observe(this, infoObserver);
    }

    public final FragmentMineBinding getBinding() {
        // Resolves the binding through the delegate, keyed by the single stored property
        // reference.
        final KProperty property = properties[0];
        return (FragmentMineBinding) this.bindingProperty.getValue(this, property);
    }
}
