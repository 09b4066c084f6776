/*
 * Lets the user choose a navigation bar button layout and toggle the bar by writing the secure
 * settings "sysui_nav_bar" and "switch_navigation_bar". onCreate returns early when the
 * framework's navigation interaction mode equals 2. Otherwise it reads the layout string from the
 * system UI package, falling back to a default, and passes it to each of the four layout options.
 * Next, refreshNavState copies the current settings into the controls, and only after that are the
 * listeners attached. One content observer watches both keys from onCreate until onDestroy.
 */
package com.selrador.mdm.core.device.nav;

import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.google.android.gms.internal.measurement.u105d_2;
import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityNavSettingsBinding;
import com.selrador.mdm.module.config.view.BindingFactory;
import com.selrador.mdm.widget.NavigationItemView;

import app.base.BaseToolbarActivity;

import app.context.AppContext;

import app.log.MdmDataUtils;

import app.util.functional.Failure;

import log.LogUtils;

import fragment.ActivityBinding;

import kotlin.reflect.KProperty;

import app.ipc.ExceptionLogger;

import kotlin.jvm.internal.PropertyReference1Impl;

import text.StringUtils;

import util.BackgroundExecutor;

public final class NavSettingsActivity extends BaseToolbarActivity implements RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * refreshNavState matches the stored sysui_nav_bar value exactly against these four strings;
     * any other value leaves the current selection unchanged.
     */
    public final String layout4BackInStart = "space;back,home,recent,scan;space";
    public final String layout4BackInEnd = "space;scan,back,home,recent;space";
    public final String layout3BackInStart = "space,back;home;recent,space";
    public final String layout3BackInEnd = "space,recent;home;back,space";


    public final ActivityBinding viewBindingDelegate = MdmDataUtils.setupBinding(
            this,
            new BindingFactory(18)
    );
    /**
     * This single instance is registered for both secure keys and removed once in onDestroy.
     */
    public final u105d_2 settingsObserver = new u105d_2(this,BackgroundExecutor.handler,2);

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        LogUtils.logDebug(StringUtils.format(checkedId,"onCheckedChanged  executed ::: "));
        // checkedId is the view id of the chosen option. When the view or its content is null,
        // nothing is written.
        NavigationItemView nivNavigation = findViewById(checkedId);
        if (null != nivNavigation){
            String content = nivNavigation.getNavContent();
            if (null != content){
                // Writing Settings.Secure needs the WRITE_SECURE_SETTINGS permission, and
                // putString throws SecurityException without it.
                Settings.Secure.putString(getContentResolver(),"sysui_nav_bar",content);
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
           // Stored as the text "true" or "false", which refreshNavState parses back.
           String s = String.valueOf(isChecked);
        Settings.Secure.putString(getContentResolver(),"switch_navigation_bar",s);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resId = getResources().getIdentifier("config_navBarInteractionMode","integer","android");
        int value = getResources().getInteger(resId);
        // Nothing to configure in this navigation interaction mode
        if (2 == value){
            finish();
            return;
        }
        // This fallback is the same string as layout3BackInStart and is used whenever the system
        // UI lookup below fails.
        String layout = "space,back;home;recent,space";
        try {
        // Any failure here, such as a missing package or resource, is swallowed and the fallback
        // is kept.
        Resources resources = AppContext.get().context.createPackageContext("com.android.systemui", 0).getResources();
        int resId2 = resources.getIdentifier("config_navBarLayout", "string", "com.android.systemui");
        layout = resources.getString(resId2);
        }catch (Exception e){
            // keep the default layout
        }
        ActivityNavSettingsBinding binding = getBinding();
        binding.nav4BackInStart.setShowOrHide(layout);
        binding.nav4BackInEnd.setShowOrHide(layout);
        binding.nav3backInStart.setShowOrHide(layout);
        binding.nav3backInEnd.setShowOrHide(layout);

        // This runs before the listeners are attached, so restoring the saved selection and switch
        // state here writes nothing back to settings.
        refreshNavState();
        binding.nav4BackInStart.setOnCheckedChangeListener(this);
        binding.nav4BackInEnd.setOnCheckedChangeListener(this);
        binding.nav3backInStart.setOnCheckedChangeListener(this);
        binding.nav3backInEnd.setOnCheckedChangeListener(this);
        binding.showOrHideNav.setOnCheckedChangeListener(this);
        // With notifyForDescendants false, only changes to these exact URIs reach the observer.
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("sysui_nav_bar"),false,settingsObserver);
        getContentResolver().registerContentObserver(Settings.Secure.getUriFor("switch_navigation_bar"),false,settingsObserver);
    }

    @Override
    public final void onDestroy() {
        // Unregistering here stops the observer from receiving changes after the activity is gone.
        getContentResolver().unregisterContentObserver(settingsObserver);
        super.onDestroy();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_nav_settings;
    }

    @Override
    public final void onToolbarReady() {
        getToolbar().setTitleTextColor(getColor(android.R.color.black));
        getToolbar().setNavigationIcon(R.drawable.ic_back_system);
    }



    public final ActivityNavSettingsBinding getBinding() {
       // The delegate needs a property descriptor; the single entry of viewBindingProperties
       // describes the binding property.
       final KProperty p = NavSettingsActivity.viewBindingProperties[0];
       return (ActivityNavSettingsBinding)this.viewBindingDelegate.getValue(this,p);
    }

    public static final KProperty[] viewBindingProperties  = new KProperty[]{new PropertyReference1Impl(NavSettingsActivity.class,"binding","getBinding()Lcom/selrador/mdm/databinding/ActivityNavSettingsBinding;", 0)};

    public final void refreshNavState(){
        ActivityNavSettingsBinding binding = getBinding();
        String barNavMethod = Settings.Secure.getString(getContentResolver(),"sysui_nav_bar");
        // TextUtils.equals accepts null, so an unset sysui_nav_bar matches none of the four
        // layouts.
        if (TextUtils.equals(layout4BackInStart,barNavMethod)){
            binding.navigationCombination.selectNav(R.id.nav4BackInStart);
        }else if (TextUtils.equals(layout4BackInEnd,barNavMethod)){
            binding.navigationCombination.selectNav(R.id.nav4BackInEnd);
        }else if (TextUtils.equals(layout3BackInStart,barNavMethod)){
            binding.navigationCombination.selectNav(R.id.nav3backInStart);
        }else if (TextUtils.equals(layout3BackInEnd,barNavMethod)){
            binding.navigationCombination.selectNav(R.id.nav3backInEnd);
        }
        String s = Settings.Secure.getString(getContentResolver(), "switch_navigation_bar");
             // An unset switch setting leaves the switch in its current state.
             if (null == s){
                 return;
             }
            Object o;
            try{
                // parseBoolean ignores case and yields false for anything other than "true", so
                // "True" gives true while "1" gives false.
                o = Boolean.parseBoolean(s);
            }catch (Throwable t){
                o = ExceptionLogger.log(t);
            }
          // A logged failure returns early and leaves the switch unchanged.
          if ( o instanceof Failure ){
            return;
          }
          boolean isChecked = (Boolean) o;

            binding.showOrHideNav.setChecked(isChecked );

    }
}
