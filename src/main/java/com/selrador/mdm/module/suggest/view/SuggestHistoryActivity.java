/*
 * Lists past entries and picks the load mode from the launching intent. When the intent has no
 * action, flag is false and HistoryLoadAction gets 0. When it has any action, flag is true and it
 * gets 1. Either way, the result posts into the view model's liveData, which initData observes
 * through a RequestBuilder. Tapping a row opens SuggestDetailActivity with that row's item and the
 * same flag, so the detail screen's sendSystem button follows the mode chosen here.
 */
package com.selrador.mdm.module.suggest.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivitySuggestHistoryBinding;
import com.selrador.mdm.module.config.view.ConfigItemAdapter;
import com.selrador.mdm.module.config.view.ViewUpdater;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.base.BaseInitActivity;
import bindings.ViewBindings;
import app.binding.ViewBindingFactory;
import kotlin.reflect.KProperty;
import app.coroutine.FlagViewModel;
import coroutine.HistoryLoadAction;
import app.mdm.device.FragmentObserver;
import util.AppUtils;
import actions.ActionHolder;
import suggestui.HistoryCallback;
import suggestui.HistoryLambda;
import state.RequestBuilder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import launcher.CoroutineLauncher;

import fragment.ActivityBinding;

import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class SuggestHistoryActivity extends BaseInitActivity implements OnItemClickListener {
   public static final KProperty[] PROPERTIES;
   public final ActivityBinding bindingProperty;
   public final ViewModelLazy viewModel;
   /**
    * Row adapter starting with no data. Its items must be Parcelable, because onItemClick puts
    * them into an intent.
    */
   public final ConfigItemAdapter adapter = new ConfigItemAdapter(null, R.layout.view_item_suggest_layout, 4);

   static {
      PropertyReference1Impl property = new PropertyReference1Impl(SuggestHistoryActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivitySuggestHistoryBinding;", 0);
      PROPERTIES = new KProperty[]{property};
   }

   public SuggestHistoryActivity() {
      super();
      this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FlagViewModel.class), new HistoryLambda(this, 1), new HistoryLambda(this, 0), new HistoryLambda(this, 2));
      this.bindingProperty = ViewBindings.bind(this, new ViewBindingFactory(14));
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // TextUtils.isEmpty is true for both a null action and "", so either one selects the
      // false-flag mode.
      if (TextUtils.isEmpty(this.getIntent().getAction())) {
         FlagViewModel model = (FlagViewModel) this.viewModel.getValue();
         model.flag = false;
         CoroutineLauncher.launch(model, new HistoryLoadAction(1, null, 0), model.liveData);
      } else {
         FlagViewModel model = (FlagViewModel) this.viewModel.getValue();
         model.flag = true;
         // The flag is stored on the view model so onItemClick can read it later.
         CoroutineLauncher.launch(model, new HistoryLoadAction(1, null, 1), model.liveData);
      }

      // Clicks are routed to onItemClick below.
      this.adapter.setOnItemClickListener(this);
   }

   @Override
   public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent intent = new Intent(this, SuggestDetailActivity.class);
      // position indexes the adapter's data list directly. The cast fails if an item is not
      // Parcelable.
      intent.putExtra("KEY_EXTRA1", (Parcelable) this.adapter.getData().get(position));
      // The flag becomes KEY_EXTRA2, which controls the sendSystem button's visibility on the
      // detail screen.
      intent.putExtra("KEY_EXTRA2", ((FlagViewModel) this.viewModel.getValue()).flag);
      AppUtils.launchIntent(intent);
   }

   @Override
   public final int getLayoutId() {
      return R.layout.activity_suggest_history;
   }

   @Override
   public final void onLayoutInflated() {
      KProperty property = PROPERTIES[0];
      ((ActivitySuggestHistoryBinding) this.bindingProperty.getValue(this, property)).rvContent.setAdapter(this.adapter);
   }

   @Override
   public final void initData() {
      LiveData liveData = ((FlagViewModel) this.viewModel.getValue()).liveData;
      RequestBuilder builder = new RequestBuilder();
      builder.onError = new HistoryCallback(this, 0);
      builder.onDone = new HistoryCallback(this, 1);
      builder.onGet = new ViewUpdater(18, this);
      builder.onCollection = new ActionHolder(24);
      // Lifecycle-bound observation stops updates once this activity is destroyed.
      liveData.observe(this, new FragmentObserver(5, builder));
   }
}
