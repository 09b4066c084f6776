/*
 * Screen that offers four buttons and a static helper that starts an outgoing call or video
 * session with another device. After the layout is inflated, each button gets a
 * ChatMainClickListener bound to this activity and a distinct index from 0 to 3. startCallOrVideo
 * checks the target id, then builds an Intent with the same extras for either CallSingleActivity
 * or ControlVideoActivity and starts it through AppUtils. Views are reached only through
 * getBinding, which reads the lazily bound delegate using the property metadata from the static
 * block.
 */
package com.selrador.mdm.module.av.chat.main;

import android.content.Intent;
import android.text.TextUtils;

import com.selrador.mdm.R;
import com.selrador.mdm.core.impl.mdm.manager.MdmManager;
import com.selrador.mdm.databinding.ActivityChatMainBinding;
import com.selrador.mdm.module.av.chat.call.CallSingleActivity;
import com.selrador.mdm.module.av.video.ControlVideoActivity;

import app.base.BaseInitActivity;
import kotlin.reflect.KProperty;
import app.logging.BaseScreen;
import app.binding.ViewBindingFactory;
import fragment.ActivityBinding;
import chat.ChatMainClickListener;
import app.context.AppContext;
import util.AppUtils;
import toast.ToastUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class ChatMainActivity extends BaseInitActivity {
    /**
     * Holds exactly one entry, set in the static block; index 0 is passed to the binding delegate
     * on every getBinding call.
     */
    public static final KProperty[] delegatedProperties;
    public final ActivityBinding bindingDelegate = BaseScreen.withActivity(this, new ViewBindingFactory(23));
    
    /**
     * Static and built on the application context, so no activity instance is needed; isCall picks
     * the target screen and modeOnly is forwarded unchanged.
     */
    public static void startCallOrVideo(final String targetId, final boolean isCall, final boolean modeOnly) {
        // TextUtils.isEmpty is true for null and "", so either shows a toast and returns without
        // starting anything.
        if (TextUtils.isEmpty((CharSequence)targetId)) {
            ToastUtil.showToast(R.string.input_required_parameters);
            return;
        }
        if (isCall) {
            final String mdmId = MdmManager.getInstance().getMdmId();
            Intrinsics.checkNotNullExpressionValue((Object)mdmId, "getMdmId(...)");
            Intrinsics.checkNotNullParameter((Object)targetId, "targetId");
            final Intent intent = new Intent(AppContext.getInstance().context, (Class)CallSingleActivity.class);
            intent.putExtra("isOutGoing", true);
            intent.putExtra("targetId", targetId);
            // The caller's own MDM id, not the target's, is sent as userName.
            intent.putExtra("userName", mdmId);
            intent.putExtra("modeOnly", modeOnly);
            // If the target activity is already in the task, the activities above it are cleared
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            AppUtils.startActivity(intent);
            return;
        }
        // The non-call branch matches the call branch except for the target class,
        // ControlVideoActivity.
        final String mdmId2 = MdmManager.getInstance().getMdmId();
        Intrinsics.checkNotNullExpressionValue((Object)mdmId2, "getMdmId(...)");
        Intrinsics.checkNotNullParameter((Object)targetId, "targetId");
        final Intent intent2 = new Intent(AppContext.getInstance().context, (Class)ControlVideoActivity.class);
        intent2.putExtra("isOutGoing", true);
        intent2.putExtra("targetId", targetId);
        intent2.putExtra("userName", mdmId2);
        intent2.putExtra("modeOnly", modeOnly);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppUtils.startActivity(intent2);
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_chat_main;
    }
    
    @Override
    public final void initData() {
    }
    
    @Override
    public final void onLayoutInflated() {
        // The index tells the shared listener class which of the four buttons was pressed.
        this.getBinding().audioCallButton.setOnClickListener(new ChatMainClickListener(this, 0));
        this.getBinding().videoCallButton.setOnClickListener(new ChatMainClickListener(this, 1));
        this.getBinding().observeButton.setOnClickListener(new ChatMainClickListener(this, 2));
        this.getBinding().remoteControlButton.setOnClickListener(new ChatMainClickListener(this, 3));
    }
    
    // Property metadata used by the view binding delegate.
    static {
        // The name and getter signature describe getBinding so the delegate receives a matching
        // KProperty.
        final PropertyReference1Impl property = new PropertyReference1Impl(ChatMainActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityChatMainBinding;", 0);
        delegatedProperties = new KProperty[] { property };
    }
    
    public final ActivityChatMainBinding getBinding() {
        return (ActivityChatMainBinding) this.bindingDelegate.getValue(this, ChatMainActivity.delegatedProperties[0]);
    }
}
