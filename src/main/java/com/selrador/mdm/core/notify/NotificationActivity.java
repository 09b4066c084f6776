/*
 * Shows one notification's title and content, taken from an intent extra, in a layout reached
 * through a view-binding delegate. setupViews reads the extra, fills the text views when the extra
 * is present, and attaches the read-state click listener and the link click handler. getBinding
 * resolves the binding through the property array built in the static block.
 */
package com.selrador.mdm.core.notify;

import android.view.View;

import androidx.recyclerview.widget.u78d;

import com.google.android.material.datepicker.u784_2;
import com.selrador.mdm.R;
import com.selrador.mdm.core.room.NotificationEntity;
import com.selrador.mdm.databinding.ActivityNotificationBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.notify.ui.NotificationLinearLayoutManager;

import kotlin.reflect.KProperty;

import fragment.ActivityBinding;

import app.logging.BaseScreen;

import link.LinkClickHandler;

import util.AppUtils;
import kotlin.jvm.internal.PropertyReference1Impl;

import page.RequestBuilder;

public final class NotificationActivity extends RequestBuilder {
  public final ActivityBinding viewBindingDelegate =
      BaseScreen.withActivity(this, new BindingFactory(11));

  public NotificationEntity notification;

  public final LinkClickHandler linkClickListener = new LinkClickHandler(3);

  @Override
  public final int getLayoutId() {
    return R.layout.activity_notification;
  }

  @Override
  public final void setupViews() {
    // The extra is read under the key "mdm/msg/"; when it is absent, entity is null and the text
    // views keep their layout values.
    final NotificationEntity entity = AppUtils.getParcelableExtraCompat(getIntent(),
        "mdm/msg/", NotificationEntity.class);
    // Kept in a field as well as used locally below.
    this.notification = entity;

    if (entity != null) {
      getBinding().notificationTitle.setText(entity.getTitle());
      getBinding().notificationContent.setText(entity.getContent());
    }

    // Attached even when no notification was passed.
    getBinding().sendReadState.setOnClickListener(
        new u784_2(4, this));

    getBinding().notificationContent.setOnLinkClickListener(
        linkClickListener);
  }

  @Override
  public final u78d createLayoutManager() {
    return new NotificationLinearLayoutManager(7, false);
  }

  @Override
  public final void hideToolbar() {
    super.hideToolbar();
    final View mToolBar = this.mToolBar;
    // Runs after the superclass handling and then also sets the toolbar view itself to GONE.
    mToolBar.setVisibility(View.GONE);
  }

  public final ActivityNotificationBinding getBinding() {
    // Index 0 is the only entry, the viewBinding property reference filled in below.
    final KProperty[] viewBindingProperties = NotificationActivity.viewBindingProperties;
    return (ActivityNotificationBinding) viewBindingDelegate.getValue(
        this, viewBindingProperties[0]);
  }

  public static final KProperty[] viewBindingProperties;

  static {
    // One slot, holding the reference that getBinding passes to the delegate's getValue.
    viewBindingProperties = new KProperty[1];
    final PropertyReference1Impl viewBindingProperty = new PropertyReference1Impl(
        NotificationActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityNotificationBinding;", 0);
    viewBindingProperties[0] = viewBindingProperty;
  }

}
