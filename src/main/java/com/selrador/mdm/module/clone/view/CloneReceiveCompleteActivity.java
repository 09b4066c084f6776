/*
 * Shows a progress state until AppInstallManager delivers an event whose action is
 * EVENT_CONFIG_COMPLETE_ACTION. It then hides the progress bar, shows the completion text and sets
 * the title. The activity registers itself as a listener in onLayoutInflated and unregisters in
 * onDestroy.
 */
package com.selrador.mdm.module.clone.view;

import android.text.TextUtils;
import android.view.View;

import com.selrador.mdm.R;
import com.selrador.mdm.core.entity.ActionObjectEntity;
import com.selrador.mdm.databinding.ActivityCloneReceiveCompleteBinding;
import com.selrador.mdm.module.config.view.BindingFactory;

import app.base.BaseToolbarActivity;

import manager.AppInstallManager;

import fragment.ActivityBinding;

import listener.EventRefreshListener;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;

import app.logging.BaseScreen;

public final class CloneReceiveCompleteActivity extends BaseToolbarActivity implements EventRefreshListener {

    /**
     * Holds the binding delegate built from BindingFactory(27); onEventRefresh reads it with
     * properties[0].
     */
    public final ActivityBinding viewBinding$delegate =
            BaseScreen.withActivity(this, new BindingFactory(27));

    @Override
    public void onDestroy() {
        AppInstallManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clone_receive_complete;
    }

    @Override // listener.EventRefreshListener
    public void onEventRefresh(ActionObjectEntity objectEntity) {
        // TextUtils.equals treats a null action as a non-match, and any other action is ignored,
        // so only the completion event changes the screen.
        if (TextUtils.equals(
                "EVENT_CONFIG_COMPLETE_ACTION",
                objectEntity.getAction()
        )) {
            ((ActivityCloneReceiveCompleteBinding) this.viewBinding$delegate.getValue(this, properties[0])).progressBar.setVisibility(View.GONE);
            ((ActivityCloneReceiveCompleteBinding) this.viewBinding$delegate.getValue(this, properties[0])).completeText.setVisibility(View.VISIBLE);
            // The title changes only on the completion event, together with the two visibility
            // switches.
            setTitle(R.string.config_config_complete);
        }
    }

    @Override
    public void onLayoutInflated() {
        // Registration happens here rather than in onCreate, and it is paired with the unregister
        // call in onDestroy; onEventRefresh reads views through the binding.
        AppInstallManager.getInstance().register(this);
    }

    public static final KProperty[] properties = {
            new PropertyReference1Impl(CloneReceiveCompleteActivity.class, "viewBinding", "getViewBinding()Lcom/selrador/mdm/databinding/ActivityCloneReceiveCompleteBinding;", 0)
    };
}
