package com.selrador.mdm.module.config.view;

import android.app.Activity;

import com.selrador.mdm.R;
import com.selrador.mdm.databinding.ActivityAddKeyBinding;
import com.selrador.mdm.databinding.ActivityAddTriggerBinding;
import com.selrador.mdm.databinding.ActivityAtSendBinding;
import com.selrador.mdm.databinding.ActivityCheckUpdateBinding;
import com.selrador.mdm.databinding.ActivityCloneChildBinding;
import com.selrador.mdm.databinding.ActivityCloneMakeBinding;
import com.selrador.mdm.databinding.ActivityCloneMotherBinding;
import com.selrador.mdm.databinding.ActivityCloneReceiveBinding;
import com.selrador.mdm.databinding.ActivityCloneReceiveCompleteBinding;
import com.selrador.mdm.databinding.ActivityGpioDebugBinding;
import com.selrador.mdm.databinding.ActivityIllegalDeviceBinding;
import com.selrador.mdm.databinding.ActivityInstallOtaSettingBinding;
import com.selrador.mdm.databinding.ActivityKeyFuncBinding;
import com.selrador.mdm.databinding.ActivityMdmFileExplorerBinding;
import com.selrador.mdm.databinding.ActivityNavSettingsBinding;
import com.selrador.mdm.databinding.ActivityNotificationBinding;
import com.selrador.mdm.databinding.ActivityNotificationListBinding;
import com.selrador.mdm.databinding.ActivityOtaInstallNotifyBinding;
import com.selrador.mdm.databinding.ActivityOtaUpdateBinding;
import com.selrador.mdm.databinding.ActivityVideoBinding;
import com.selrador.mdm.databinding.FragmentInputKeycodeLayoutBinding;
import com.selrador.mdm.databinding.FragmentKeyShortcutBinding;
import com.selrador.mdm.databinding.FragmentOkCancelBinding;
import com.selrador.mdm.databinding.FragmentRvBinding;
import com.selrador.mdm.databinding.FragmentServiceBinding;
import com.selrador.mdm.databinding.FragmentVerityOtaCodeHintBinding;
import com.selrador.mdm.databinding.ViewItemSingleTextViewParamsLayoutBinding;
import com.selrador.mdm.databinding.ViewMdmFuncAddWifiBinding;

import u1015.u781_2;

import u27c.u588;

import task.u786_2;
import task.u78c_2;

import ueb0.u5ef_2;

/**
 * Maps a fixed int to one generated view binding class. The int is set once at construction, so
 * one instance always yields the same binding type.
 */
public final class BindingFactory implements u781_2 {
    /**
     * Cases cover 0 to 28. Any other value, negative ones included, falls through to the file
     * explorer activity binding.
     */
    public final int bindingType;

    public BindingFactory(int i) {
        this.bindingType = i;
    }

    // Binds the view of the given activity or fragment with the binding class selected by bindingType.
    @Override
    public final Object ՠ(Object obj) {
        Object bind;
        // Fragment cases cast obj to u78c_2, and to u786_2 where it goes to u588.Ԯ. Activity cases
        // cast it to Activity. An object of the wrong kind fails with ClassCastException before
        // any binding happens.
        switch (this.bindingType) {
            case 0:
                u78c_2 appFragment = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment);
                // The fragment layout must hold R.id.view_root. MdmFuncAddWifiFragment builds this
                // factory with 0 and casts the result to ViewMdmFuncAddWifiBinding, so changing
                // this case breaks that cast.
                bind = ViewMdmFuncAddWifiBinding.bind(u588.Ԯ((u786_2) appFragment, R.id.view_root));
                break;
            case 1:
                Activity activity = (Activity) obj;
                u5ef_2.ԫ("activity", activity);
                bind = ActivityVideoBinding.bind(u588.ކ(activity, R.id.view_root));
                break;
            case 2:
                Activity activity2 = (Activity) obj;
                u5ef_2.ԫ("activity", activity2);
                // Same binding and root id as case 1, so 1 and 2 give identical results.
                bind = ActivityVideoBinding.bind(u588.ކ(activity2, R.id.view_root));
                break;
            case 3:
                Activity activity3 = (Activity) obj;
                u5ef_2.ԫ("activity", activity3);
                // This layout is looked up by R.id.viewRoot, not R.id.view_root like the rest. The
                // GPIO debug layout must keep that exact id.
                bind = ActivityGpioDebugBinding.bind(u588.ކ(activity3, R.id.viewRoot));
                break;
            case 4:
                u78c_2 appFragment2 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment2);
                // Binds from the fragment's ޘ() result instead of an id lookup. Cases 5 and 14
                // work the same way.
                bind = FragmentRvBinding.bind(appFragment2.ޘ());
                break;
            case 5:
                u78c_2 appFragment3 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment3);
                // Identical to case 4.
                bind = FragmentRvBinding.bind(appFragment3.ޘ());
                break;
            case 6:
                Activity activity4 = (Activity) obj;
                u5ef_2.ԫ("activity", activity4);
                // Cases 6 and 7 bind from u588.ԭ with no root id, unlike the other activity cases.
                bind = ActivityAddKeyBinding.bind(u588.ԭ(activity4));
                break;
            case 7:
                Activity activity5 = (Activity) obj;
                u5ef_2.ԫ("activity", activity5);
                bind = ActivityAddTriggerBinding.bind(u588.ԭ(activity5));
                break;
            case 8:
                u78c_2 appFragment4 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment4);
                bind = FragmentInputKeycodeLayoutBinding.bind(u588.Ԯ((u786_2) appFragment4, R.id.view_root));
                break;
            case 9:
                Activity activity6 = (Activity) obj;
                u5ef_2.ԫ("activity", activity6);
                bind = ActivityKeyFuncBinding.bind(u588.ކ(activity6, R.id.view_root));
                break;
            case 10:
                u78c_2 appFragment5 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment5);
                bind = FragmentKeyShortcutBinding.bind(u588.Ԯ((u786_2) appFragment5, R.id.view_root));
                break;
            case 11:
                Activity activity7 = (Activity) obj;
                u5ef_2.ԫ("activity", activity7);
                bind = ActivityNotificationBinding.bind(u588.ކ(activity7, R.id.view_root));
                break;
            case 12:
                Activity activity8 = (Activity) obj;
                u5ef_2.ԫ("activity", activity8);
                bind = ActivityNotificationListBinding.bind(u588.ކ(activity8, R.id.view_root));
                break;
            case 13:
                Activity activity9 = (Activity) obj;
                u5ef_2.ԫ("activity", activity9);
                // Returns at once instead of breaking. The caller gets the same value as if bind
                // were assigned.
                return ActivityIllegalDeviceBinding.bind(u588.ކ(activity9, R.id.view_root));
            case 14:
                u78c_2 appFragment6 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment6);
                bind = FragmentServiceBinding.bind(appFragment6.ޘ());
                break;
            case 15:
                u78c_2 appFragment7 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment7);
                bind = ViewItemSingleTextViewParamsLayoutBinding.bind(u588.Ԯ((u786_2) appFragment7, R.id.view_root));
                break;
            case 16:
                u78c_2 appFragment8 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment8);
                bind = FragmentOkCancelBinding.bind(u588.Ԯ((u786_2) appFragment8, R.id.view_root));
                break;
            case 17:
                u78c_2 appFragment9 = (u78c_2) obj;
                u5ef_2.ԫ("fragment", appFragment9);
                bind = FragmentVerityOtaCodeHintBinding.bind(u588.Ԯ((u786_2) appFragment9, R.id.view_root));
                break;
            case 18:
                Activity activity10 = (Activity) obj;
                u5ef_2.ԫ("activity", activity10);
                bind = ActivityNavSettingsBinding.bind(u588.ކ(activity10, R.id.view_root));
                break;
            case 19:
                Activity activity11 = (Activity) obj;
                u5ef_2.ԫ("activity", activity11);
                bind = ActivityCheckUpdateBinding.bind(u588.ކ(activity11, R.id.view_root));
                break;
            case 20:
                Activity activity12 = (Activity) obj;
                u5ef_2.ԫ("activity", activity12);
                bind = ActivityInstallOtaSettingBinding.bind(u588.ކ(activity12, R.id.view_root));
                break;
            case 21:
                Activity activity13 = (Activity) obj;
                u5ef_2.ԫ("activity", activity13);
                bind = ActivityOtaInstallNotifyBinding.bind(u588.ކ(activity13, R.id.view_root));
                break;
            case 22:
                Activity activity14 = (Activity) obj;
                u5ef_2.ԫ("activity", activity14);
                bind = ActivityOtaUpdateBinding.bind(u588.ކ(activity14, R.id.view_root));
                break;
            case 23:
                Activity activity15 = (Activity) obj;
                u5ef_2.ԫ("activity", activity15);
                bind = ActivityCloneChildBinding.bind(u588.ކ(activity15, R.id.view_root));
                break;
            case 24:
                Activity activity16 = (Activity) obj;
                u5ef_2.ԫ("activity", activity16);
                bind = ActivityCloneMakeBinding.bind(u588.ކ(activity16, R.id.view_root));
                break;
            case 25:
                Activity activity17 = (Activity) obj;
                u5ef_2.ԫ("activity", activity17);
                bind = ActivityCloneMotherBinding.bind(u588.ކ(activity17, R.id.view_root));
                break;
            case 26:
                Activity activity18 = (Activity) obj;
                u5ef_2.ԫ("activity", activity18);
                bind = ActivityCloneReceiveBinding.bind(u588.ކ(activity18, R.id.view_root));
                break;
            case 27:
                Activity activity19 = (Activity) obj;
                u5ef_2.ԫ("activity", activity19);
                bind = ActivityCloneReceiveCompleteBinding.bind(u588.ކ(activity19, R.id.view_root));
                break;
            case 28:
                Activity activity20 = (Activity) obj;
                u5ef_2.ԫ("activity", activity20);
                bind = ActivityAtSendBinding.bind(u588.ކ(activity20, R.id.view_root));
                break;
            default:
                // Catches 29 and every unlisted value. A new case number therefore takes that
                // value away from the file explorer binding.
                Activity activity21 = (Activity) obj;
                u5ef_2.ԫ("activity", activity21);
                bind = ActivityMdmFileExplorerBinding.bind(u588.ކ(activity21, R.id.view_root));
                break;
        }
        return bind;
    }
}
