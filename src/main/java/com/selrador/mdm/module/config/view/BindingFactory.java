/*
 * Maps an integer code to one view-binding class and, as a Kotlin Function1, turns an activity or
 * fragment into that binding when invoked. The code is fixed when the object is built. invoke
 * switches on it, casts its argument to Activity or Fragment, checks for null, gets a root view
 * and passes it to the bind method of the chosen binding class. Fragment roots come from
 * requireView or from u588.Ԯ with R.id.view_root. Activity roots come from u588.ކ with a root id,
 * or from u588.ԭ. MdmFuncAddWifiFragment builds one with code 0 and gives it to
 * fragment.FragmentBinding, and getBinding there casts the delegate's result to
 * ViewMdmFuncAddWifiBinding, the class case 0 builds.
 */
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

import kotlin.jvm.functions.Function1;

import u27c.u588;

import task.u786_2;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * It implements the raw Function1, so invoke takes and returns Object, and callers must cast the
 * result to the binding class that matches the code they passed in.
 */
public final class BindingFactory implements Function1 {
    /**
     * Selects the branch in invoke, and because it is final one instance always builds the same
     * binding class. Values 0 to 28 have their own cases, and every other value, negative ones
     * included, goes to the default branch.
     */
    public final int bindingType;

    /**
     * Any int is accepted without a check. For example, new BindingFactory(29) or new
     * BindingFactory(-1) both yield ActivityMdmFileExplorerBinding through the default branch.
     */
    public BindingFactory(int i) {
        this.bindingType = i;
    }

    // Binds the view of the given activity or fragment with the binding class selected by bindingType.
    @Override
    public final Object invoke(Object obj) {
        Object bind;
        // Fragment cases cast obj to Fragment, and to u786_2 where it goes to u588.Ԯ. Activity cases
        // cast it to Activity. An object of the wrong kind fails with ClassCastException before
        // any binding happens.
        switch (this.bindingType) {
            case 0:
                // A null argument passes the cast, since casting null never fails in Java, and is
                // then rejected by checkNotNullParameter under the name fragment. Activity
                // branches do the same under the name activity.
                Fragment appFragment = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment, "fragment");
                // Code 0 yields ViewMdmFuncAddWifiBinding, the type MdmFuncAddWifiFragment casts
                // its delegate's result to, so changing this branch means changing that cast as
                // well.
                bind = ViewMdmFuncAddWifiBinding.bind(u588.Ԯ((u786_2) appFragment, R.id.view_root));
                break;
            case 1:
                Activity activity = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity, "activity");
                bind = ActivityVideoBinding.bind(u588.ކ(activity, R.id.view_root));
                break;
            case 2:
                Activity activity2 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity2, "activity");
                // Code 2 repeats code 1 exactly, with the same binding class and the same root id.
                bind = ActivityVideoBinding.bind(u588.ކ(activity2, R.id.view_root));
                break;
            case 3:
                Activity activity3 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity3, "activity");
                // Only this branch passes R.id.viewRoot rather than R.id.view_root, so renaming
                // either id means changing the matching branches.
                bind = ActivityGpioDebugBinding.bind(u588.ކ(activity3, R.id.viewRoot));
                break;
            case 4:
                Fragment appFragment2 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment2, "fragment");
                // Binds from the fragment's requireView() result instead of an id lookup. Cases 5 and 14
                // work the same way.
                bind = FragmentRvBinding.bind(appFragment2.requireView());
                break;
            case 5:
                Fragment appFragment3 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment3, "fragment");
                // Like code 4, this builds FragmentRvBinding. requireView throws
                // IllegalStateException when the fragment has no view at the time of the call, so
                // these codes work only while the fragment's view exists.
                bind = FragmentRvBinding.bind(appFragment3.requireView());
                break;
            case 6:
                Activity activity4 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity4, "activity");
                // Codes 6 and 7 pass only the activity to u588.ԭ, with no id, and bind whatever
                // view it returns.
                bind = ActivityAddKeyBinding.bind(u588.ԭ(activity4));
                break;
            case 7:
                Activity activity5 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity5, "activity");
                bind = ActivityAddTriggerBinding.bind(u588.ԭ(activity5));
                break;
            case 8:
                Fragment appFragment4 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment4, "fragment");
                // The fragment codes that go through u588.Ԯ are 0, 8, 10, 15, 16 and 17.
                // MdmFuncAddWifiFragment, which extends u786_2, meets that cast for code 0.
                bind = FragmentInputKeycodeLayoutBinding.bind(u588.Ԯ((u786_2) appFragment4, R.id.view_root));
                break;
            case 9:
                Activity activity6 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity6, "activity");
                bind = ActivityKeyFuncBinding.bind(u588.ކ(activity6, R.id.view_root));
                break;
            case 10:
                Fragment appFragment5 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment5, "fragment");
                bind = FragmentKeyShortcutBinding.bind(u588.Ԯ((u786_2) appFragment5, R.id.view_root));
                break;
            case 11:
                Activity activity7 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity7, "activity");
                bind = ActivityNotificationBinding.bind(u588.ކ(activity7, R.id.view_root));
                break;
            case 12:
                Activity activity8 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity8, "activity");
                bind = ActivityNotificationListBinding.bind(u588.ކ(activity8, R.id.view_root));
                break;
            case 13:
                Activity activity9 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity9, "activity");
                // This returns directly instead of breaking, which gives the same result as the
                // assign-and-break form of the other branches.
                return ActivityIllegalDeviceBinding.bind(u588.ކ(activity9, R.id.view_root));
            case 14:
                Fragment appFragment6 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment6, "fragment");
                // Code 14 builds FragmentServiceBinding from requireView, so it needs the
                // fragment's view to exist just as codes 4 and 5 do.
                bind = FragmentServiceBinding.bind(appFragment6.requireView());
                break;
            case 15:
                Fragment appFragment7 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment7, "fragment");
                bind = ViewItemSingleTextViewParamsLayoutBinding.bind(u588.Ԯ((u786_2) appFragment7, R.id.view_root));
                break;
            case 16:
                Fragment appFragment8 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment8, "fragment");
                bind = FragmentOkCancelBinding.bind(u588.Ԯ((u786_2) appFragment8, R.id.view_root));
                break;
            case 17:
                Fragment appFragment9 = (Fragment) obj;
                Intrinsics.checkNotNullParameter(appFragment9, "fragment");
                bind = FragmentVerityOtaCodeHintBinding.bind(u588.Ԯ((u786_2) appFragment9, R.id.view_root));
                break;
            case 18:
                Activity activity10 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity10, "activity");
                bind = ActivityNavSettingsBinding.bind(u588.ކ(activity10, R.id.view_root));
                break;
            case 19:
                Activity activity11 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity11, "activity");
                bind = ActivityCheckUpdateBinding.bind(u588.ކ(activity11, R.id.view_root));
                break;
            case 20:
                Activity activity12 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity12, "activity");
                bind = ActivityInstallOtaSettingBinding.bind(u588.ކ(activity12, R.id.view_root));
                break;
            case 21:
                Activity activity13 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity13, "activity");
                bind = ActivityOtaInstallNotifyBinding.bind(u588.ކ(activity13, R.id.view_root));
                break;
            case 22:
                Activity activity14 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity14, "activity");
                bind = ActivityOtaUpdateBinding.bind(u588.ކ(activity14, R.id.view_root));
                break;
            case 23:
                Activity activity15 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity15, "activity");
                bind = ActivityCloneChildBinding.bind(u588.ކ(activity15, R.id.view_root));
                break;
            case 24:
                Activity activity16 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity16, "activity");
                bind = ActivityCloneMakeBinding.bind(u588.ކ(activity16, R.id.view_root));
                break;
            case 25:
                Activity activity17 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity17, "activity");
                bind = ActivityCloneMotherBinding.bind(u588.ކ(activity17, R.id.view_root));
                break;
            case 26:
                Activity activity18 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity18, "activity");
                bind = ActivityCloneReceiveBinding.bind(u588.ކ(activity18, R.id.view_root));
                break;
            case 27:
                Activity activity19 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity19, "activity");
                bind = ActivityCloneReceiveCompleteBinding.bind(u588.ކ(activity19, R.id.view_root));
                break;
            case 28:
                Activity activity20 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity20, "activity");
                // Code 28 is the last numbered case; 29 and above reach the default branch.
                bind = ActivityAtSendBinding.bind(u588.ކ(activity20, R.id.view_root));
                break;
            default:
                Activity activity21 = (Activity) obj;
                Intrinsics.checkNotNullParameter(activity21, "activity");
                // Reached for every code outside 0 to 28, so a mistyped code still returns
                // ActivityMdmFileExplorerBinding. A caller that casts the result to another
                // binding class then gets a ClassCastException.
                bind = ActivityMdmFileExplorerBinding.bind(u588.ކ(activity21, R.id.view_root));
                break;
        }
        return bind;
    }
}
