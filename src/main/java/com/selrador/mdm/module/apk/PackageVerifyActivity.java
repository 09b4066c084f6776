/*
 * Shows the app-authorization setting on screen. refreshAuthState reads the enable flag and the
 * stored password from MDM preferences and reflects them in the switch icon, the status text and
 * whether the control panel is shown. onCreate runs that refresh once, then hands clicks on the
 * switch icon and the confirm button to PackageVerifyClickListener, told apart by index 0 and 1.
 * Views are reached through getBinding, which resolves the binding delegate with the property
 * reference built in the static initializer.
 */
package com.selrador.mdm.module.apk;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityPackageChangeVerifyBinding;

import app.base.BaseToolbarActivity;
import kotlin.reflect.KProperty;
import app.logging.BaseScreen;
import app.mdm.verity.PackageVerifyClickListener;
import app.binding.ViewBindingFactory;
import app.storage2.MdmUtils;
import fragment.ActivityBinding;
import app.image.ImageLoader;
import app.context.AppContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class PackageVerifyActivity extends BaseToolbarActivity {
    /**
     * Holds one property reference. getBinding passes element 0 to the delegate, so the static
     * initializer must fill it before any binding lookup, which class initialization guarantees.
     */
    public static final KProperty[] delegatedProperties;
    public final ActivityBinding bindingDelegate = BaseScreen.withActivity(this, new ViewBindingFactory(10));
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_package_change_verify;
    }
    
    public final void refreshAuthState() {
        final int sdk_INT = Build.VERSION.SDK_INT;
        // Each branch only asserts that the application context is available.
        if (sdk_INT <= 27) {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        else if (sdk_INT <= 30) {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        else {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        // Defaults to false when the preference is unset, so the switch shows off and the control
        // panel is shown.
        final boolean booleanValue = (boolean)MdmUtils.getPreference("policyAppAuthEnable", Boolean.FALSE);
        ImageLoader.loadResource(this.getBinding().iconState, booleanValue ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        if (sdk_INT <= 27) {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        else if (sdk_INT <= 30) {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        else {
            Intrinsics.checkNotNullExpressionValue(AppContext.getInstance().context, "getContext(...)");
        }
        // An unset password reads as the empty string, which selects the apk_auth_state_null text
        // below.
        final String s = (String)MdmUtils.getPreference("policyAppAuth", "");
        Intrinsics.checkNotNullExpressionValue((Object)s, "getAppAuthPassword(...)");
        if (TextUtils.isEmpty((CharSequence)s)) {
            this.getBinding().state.setText(R.string.apk_auth_state_null);
        }
        else {
            this.getBinding().state.setText(R.string.apk_auth_state_content);
        }
        // booleanValue ^ true is its negation, and 0 and 8 are View.VISIBLE and View.GONE. With
        // auth enabled (true) the panel is hidden; with it disabled (false) the panel is shown.
        this.getBinding().llControl.setVisibility(booleanValue ^ true ? 0 : 8);
        // Both entry fields are cleared on every refresh, so a refresh after a change leaves no
        // typed password behind.
        this.getBinding().etPwd.setText((CharSequence)"");
        this.getBinding().etPwdRepeat.setText((CharSequence)"");
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The refresh runs before the listeners are attached, so the first state shown comes from
        // the stored preferences.
        this.refreshAuthState();
        this.getBinding().iconState.setOnClickListener(new PackageVerifyClickListener(this, 0));
        this.getBinding().sure.setOnClickListener(new PackageVerifyClickListener(this, 1));
    }
    
    // Property metadata used by the view binding delegate.
    static {
        final PropertyReference1Impl property = new PropertyReference1Impl(PackageVerifyActivity.class, "binding", "getBinding()Lcom/selrador/mdm/databinding/ActivityPackageChangeVerifyBinding;", 0);
        delegatedProperties = new KProperty[] { property };
    }
    
    public final ActivityPackageChangeVerifyBinding getBinding() {
        return (ActivityPackageChangeVerifyBinding) this.bindingDelegate.getValue(this, PackageVerifyActivity.delegatedProperties[0]);
    }
}
