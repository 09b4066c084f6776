/*
 * Shows the detail screen for one suggestion that arrives as a parcelable intent extra. onCreate
 * reads the suggestion, closes the screen if it is missing, starts a load through the view model
 * into firstLiveData, and fills the header with the formatted update time, the content and a flag
 * label. onLayoutInflated attaches the adapter to the list and wires the two send buttons.
 * initData observes the view model's two LiveData streams, each with its own error, done and get
 * callbacks. The binding and the view model are both read through delegates that the constructor
 * creates.
 */
package com.selrador.mdm.module.suggest.view;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.SuggestEntity;
import com.selrador.mdm.databinding.ActivitySuggestDetailBinding;
import com.selrador.mdm.databinding.ViewItemSuggestLayoutBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import app.notify.ui.MdmNotificationAdapter;
import bindings.ViewBindings;
import app.binding.ViewBindingFactory;
import app.base.BaseInitActivity;
import kotlin.reflect.KProperty;
import app.coroutine.StateViewModel;
import coroutine.SuggestLoadAction;
import app.mdm.device.FragmentObserver;

import com.blankj.utilcode.util.TimeUtils;
import app.context.AppContext;
import compat.Intents;

import actions.ActionHolder;
import suggestui.DetailCallback;
import suggestui.DetailClickListener;
import suggestui.DetailLambda;
import suggestui.DetailUpdater;
import state.RequestBuilder;

import launcher.CoroutineLauncher;

import fragment.ActivityBinding;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class SuggestDetailActivity extends BaseInitActivity {
    /**
     * Holds one property reference, used only as the key when getBinding reads the binding
     * delegate.
     */
    public static final KProperty[] PROPERTIES;
    public final MdmNotificationAdapter adapter = new MdmNotificationAdapter(1);
    public final ActivityBinding bindingProperty;
    public final ViewModelLazy viewModel;
    /**
     * Stays null until onCreate finds a non-null extra, so code that reads it must run after that
     * check.
     */
    public SuggestEntity suggestEntity;

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(SuggestDetailActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivitySuggestDetailBinding;", 0);
        PROPERTIES = new KProperty[]{property};
    }

    public SuggestDetailActivity() {
        super();
        this.bindingProperty = ViewBindings.bind(this, new ViewBindingFactory(13));
        // The three DetailLambda instances, told apart by their index, are handed to the lazy
        // holder that builds the StateViewModel on first access.
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StateViewModel.class), new DetailLambda(this, 1), new DetailLambda(this, 0), new DetailLambda(this, 2));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SuggestEntity parcelableExtraCompat = (SuggestEntity) Intents.getParcelableCompat(this.getIntent(), "KEY_EXTRA1", SuggestEntity.class);
        // With no suggestion there is nothing to load or display, so the screen finishes and
        // returns before suggestEntity is read.
        if (parcelableExtraCompat == null) {
            this.finish();
            return;
        }
        this.suggestEntity = parcelableExtraCompat;
        StateViewModel model = this.getViewModel();
        // The load result goes into firstLiveData, and the observer registered in initData handles
        // it.
        CoroutineLauncher.launch(model, new SuggestLoadAction(this.suggestEntity, null, 0), model.firstLiveData);
        this.getViewModel();
        ActivitySuggestDetailBinding binding = this.getBinding();
        SuggestEntity suggest = this.suggestEntity;
        ViewItemSuggestLayoutBinding details = binding.includeLayout;
        details.arrow.setVisibility(View.GONE);
        long lastTime = suggest.getLastUpdateTime();
        // Formatters are cached per thread by pattern
        DateFormat format = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(new Date(lastTime));
        details.time.setText(time);
        details.title.setText(suggest.getContent());
        // The flag label is looked up in the suggest_flag string array by the entity's flag index.
        String[] flags = AppContext.getInstance().context.getResources().getStringArray(R.array.suggest_flag);
        Integer flagIndex = suggest.getFlag();
        // A null flag falls back to index 0; a flag of 2 selects the third string in the array.
        String flag = flags[flagIndex != null ? flagIndex.intValue() : 0];
        details.replayFlag.setText(flag);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_suggest_detail;
    }

    @Override
    public final void onLayoutInflated() {
        this.getBinding().rvContent.setAdapter(this.adapter);
        this.getBinding().send.setOnClickListener(new DetailClickListener(this, 0));
        this.getBinding().sendSystem.setOnClickListener(new DetailClickListener(this, 1));
        // 8 is View.GONE and 0 is View.VISIBLE, so the system send button shows only when
        // KEY_EXTRA2 is true, and a missing extra hides it.
        this.getBinding().sendSystem.setVisibility(!this.getIntent().getBooleanExtra("KEY_EXTRA2", false) ? 8 : 0);
    }

    @Override
    public final void initData() {
        // The first stream receives the load started in onCreate; callbacks 0 and 1 and updater 0
        // handle its error, completion and data.
        LiveData firstLiveData = this.getViewModel().firstLiveData;
        RequestBuilder firstBuilder = new RequestBuilder();
        firstBuilder.onCollection = new ActionHolder(22);
        firstBuilder.onError = new DetailCallback(this, 0);
        firstBuilder.onDone = new DetailCallback(this, 1);
        firstBuilder.onGet = new DetailUpdater(this, 0);
        firstLiveData.observe(this, new FragmentObserver(3, firstBuilder));
        // The second stream uses its own callbacks 2 and 3 and updater 1, so its results never
        // reach the first stream's handlers.
        LiveData secondLiveData = this.getViewModel().secondLiveData;
        RequestBuilder secondBuilder = new RequestBuilder();
        secondBuilder.onCollection = new ActionHolder(23);
        secondBuilder.onError = new DetailCallback(this, 2);
        secondBuilder.onDone = new DetailCallback(this, 3);
        secondBuilder.onGet = new DetailUpdater(this, 1);
        secondLiveData.observe(this, new FragmentObserver(4, secondBuilder));
    }

    public final ActivitySuggestDetailBinding getBinding() {
        KProperty property = PROPERTIES[0];
        // The delegate is read with this activity and the stored property reference, then cast to
        // the binding type.
        return (ActivitySuggestDetailBinding) this.bindingProperty.getValue(this, property);
    }

    public final StateViewModel getViewModel() {
        // The first call creates the StateViewModel, and later calls return that same instance.
        return (StateViewModel) this.viewModel.getValue();
    }
}
